// Stand-in for the Vimeo extractor library: the video host cannot be reached here, so every extraction fails.
package vimeoextractor

import java.io.IOException

class VimeoExtractor private constructor() {

    fun fetchVideoWithURL(videoURL: String, password: String?, listener: OnVimeoExtractionListener) {
        listener.onFailure(IOException("Video host not reachable: $videoURL"))
    }

    companion object {
        private val instance = VimeoExtractor()

        @JvmStatic
        fun getInstance(): VimeoExtractor = instance
    }
}
