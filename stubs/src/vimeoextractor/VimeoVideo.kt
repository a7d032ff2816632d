// Stand-in for the Vimeo extractor library: the streams of one video, quality to URL.
package vimeoextractor

class VimeoVideo(val streams: Map<String, String>)
