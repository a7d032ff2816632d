// Stand-in for Firebase Instance ID (a Google service, not run here): the result of an id request.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
