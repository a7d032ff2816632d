// Stand-in for the RxPaparazzo library: a picked or taken file.
package com.miguelbcr.ui.rx_paparazzo2.entities

import java.io.File

class FileData(val file: File?)
