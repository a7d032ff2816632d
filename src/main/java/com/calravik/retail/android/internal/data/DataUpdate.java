package com.calravik.retail.android.internal.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The server's answer to a sync, a FlatBuffers table: geohashes (4, a vector of {@link UpdateRecord}s),
 * beacon UUIDs (6, strings), full update (8, bool), unchanged (10, bool), server interval in seconds
 * (12, int, -1 when absent), store events (16, bool, true when absent).
 */
public class DataUpdate {
    public ByteBuffer buffer;
    public int position;

    public DataUpdate(ByteBuffer buffer) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = buffer.position() + buffer.getInt(buffer.position());
    }

    protected DataUpdate() {
    }

    /**
     * Where the field of the given vtable offset lies, relative to the table; 0 when it is absent.
     */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    protected int vectorLength(int vtableOffset) {
        int o = fieldOffset(vtableOffset);
        return o == 0 ? 0 : buffer.getInt(indirect(position + o));
    }

    /** The position of element i of a vector of tables or strings. */
    protected int element(int vtableOffset, int i) {
        return indirect(indirect(position + fieldOffset(vtableOffset)) + 4 + i * 4);
    }

    protected String string(int at) {
        byte[] bytes = new byte[buffer.getInt(at)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get(at + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    protected boolean bool(int vtableOffset, boolean fallback) {
        int o = fieldOffset(vtableOffset);
        return o == 0 ? fallback : buffer.get(position + o) != 0;
    }

    private int indirect(int at) {
        return at + buffer.getInt(at);
    }

    public int geohashCount() {
        return vectorLength(4);
    }

    public UpdateRecord geohash(UpdateRecord record, int i) {
        record.buffer = buffer;
        record.position = element(4, i);
        return record;
    }

    public int beaconUuidCount() {
        return vectorLength(6);
    }

    public String beaconUuid(int i) {
        return string(element(6, i));
    }

    public boolean isFullUpdate() {
        return bool(8, false);
    }

    public boolean isUnchanged() {
        return bool(10, false);
    }

    public int serverInterval() {
        int o = fieldOffset(12);
        return o == 0 ? -1 : buffer.getInt(position + o);
    }
}
