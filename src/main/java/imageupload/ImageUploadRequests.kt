package imageupload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility as H_2
import java.io.File
import java.io.FileNotFoundException

/**
 * Contains helper methods to create image upload staging requests.
 */
internal object ImageUploadRequests {

    /**
     * Creates a request for image upload.
     *
     * @param accessToken The access token.
     * @param imageUri The uri of the image.
     * @param callback The callback to call after the request has been completed.
     *
     * @return The request to upload the image.
     * @throws FileNotFoundException Thrown if the file cannot found at the given uri
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createImageRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // The path is checked for null before use because File(String) throws on a null path.
        val uriPath = imageUri.path
        return if (H_2.b0(imageUri) && uriPath != null) {
            createFileRequest(accessToken, File(uriPath), callback)
        } else if (H_2.Y(imageUri)) {
            val resourceWithMimeType =
                GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")

            // Capacity of one, since the bundle only ever holds the "file" entry.
            val parameters = Bundle(1)
            parameters.putParcelable("file", resourceWithMimeType)
            // Uses the same edge, method and "file" key as createFileRequest, so both branches
            // produce the same kind of staging request.
            GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        } else {
            // Any Uri that neither check accepts is rejected here, before a request is built.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    /**
     * Creates a GraphRequest to upload an image file
     *
     * @param accessToken An access token
     * @param imageFile A file to be uploaded
     * @param callback A callback to be invoked on completion of the request.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileRequest(
        accessToken: AccessToken?,
        imageFile: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Throws FileNotFoundException when the file cannot be opened. The descriptor is
        // read-only, so the upload cannot modify the file.
        val imageDescription = ParcelFileDescriptor.open(
            imageFile,
            ParcelFileDescriptor.MODE_READ_ONLY
        )

        val resourceWithMimeType =
            GraphRequest.ParcelableResourceWithMimeType(
                imageDescription,
                "image/png"
            )
        // The content is always labelled "image/png", whatever the file's actual format.
        val parameters = Bundle(1).apply {
            putParcelable("file", resourceWithMimeType)
        }

        return GraphRequest(
            accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback
        )
    }
}
