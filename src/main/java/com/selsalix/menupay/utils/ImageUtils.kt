/*
 * Moves images between bitmaps, files, the MediaStore and upload bodies. A file Uri is decoded
 * into a bitmap and turned upright according to the file's EXIF orientation, which the private
 * EXIF helper reads. prepareImagePart chains getImageUri and getFilePathFromContentUriCamera: the
 * bitmap is first written as a new MediaStore image, then its file path is looked up and sent as a
 * multipart part. Drawable resources can also be drawn into a fresh bitmap.
 */
package com.selsalix.menupay.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore

import androidx.core.net.toFile

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object ImageUtils {

    @Suppress("DEPRECATION")
    fun convertUriToBitmap(context: Context, photoUri: Uri): Bitmap {
        // Load the bitmap from URI
        val fileBitmap =
            MediaStore.Images.Media.getBitmap(context.contentResolver, photoUri)

        // toFile accepts only file-scheme Uris and throws IllegalArgumentException for any other
        // scheme, such as a content Uri.
        return getRightRotateBitmap(fileBitmap, photoUri.toFile())
    }

    fun getRightRotateBitmap(inputBitmap: Bitmap, sFile: File): Bitmap {
        // rotate logic
        val matrix = Matrix()
        when (getImageOrientationByExif(sFile)) {
            // A turn of -270 degrees is the same as 90 clockwise, and -90 is the same as 270, so
            // each case applies the turn its EXIF tag calls for.
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(-270F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(-180F)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(-90F)
        }

        // When no case matches, the matrix stays identity, and createBitmap may then hand back the
        // input bitmap itself.
        return Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.width, inputBitmap.height, matrix, true)
    }

    fun getImageUri(context: Context, image: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(context.contentResolver, image, System.currentTimeMillis().toString() + ".PNG", null)
        // insertImage returns null when storing fails, which is raised here as an IOException;
        // otherwise the content Uri string it returns is parsed.
        return Uri.parse(path ?: throw IOException("Image could not be stored"))
    }

    fun getFilePathFromContentUriCamera(uri: Uri, contentResolver: ContentResolver): String? {
        var filePath: String? = null
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = contentResolver.query(uri, filePathColumn, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            // Takes the DATA column, which holds the stored file path, from the first row; a null
            // cursor leaves the result null.
            filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
            cursor.close()
        }
        return filePath
    }

    private fun getImageOrientationByExif(file: File): Int {
        val exif: ExifInterface? = try {
            if (file.exists()) {
                ExifInterface(file.absolutePath)
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // A missing or unreadable file gives -1 and a file with no orientation tag gives
        // ORIENTATION_NORMAL; neither matches a rotation case, so the image is not turned.
        return exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            ?: -1
    }

    fun prepareImagePart(image: Bitmap, context: Context): MultipartBody.Part {
        val imageUri = ImageUtils.getImageUri(context, image)
        val contentResolver = context.contentResolver
        val absolutePath = ImageUtils.getFilePathFromContentUriCamera(imageUri, contentResolver)
        val file = File(absolutePath!!)
        val requestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
        return MultipartBody.Part.createFormData("imageFile[file]", file.name, requestBody)
    }

    fun getBitmapFromDrawable(drawableRes: Int, context: Context): Bitmap {
        // Throws NullPointerException when no drawable is found; the drawable's intrinsic width
        // and height must also be positive, because createBitmap rejects sizes of zero or less.
        val drawable = context.getDrawable(drawableRes) ?: throw NullPointerException()

        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        canvas.setBitmap(bitmap)
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        drawable.draw(canvas)
        return bitmap
    }
}
