// Stand-in for the Vimeo extractor library: receives the extracted video or the error.
package vimeoextractor

interface OnVimeoExtractionListener {
    fun onSuccess(video: VimeoVideo)
    fun onFailure(throwable: Throwable)
}
