package ge.devtool.app.ui.chrome

import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import javax.swing.JFileChooser

/**
 * Opens the OS folder-picker and returns the chosen folder, or null if the
 * user cancelled.
 *
 * On macOS this uses the native panel ([FileDialog], directory mode). Everywhere
 * else it falls back to a Swing [JFileChooser]. Both start in the nearest
 * existing folder of [start].
 */
fun pickFolderNatively(title: String, start: File? = null): File? {
    // A missing os.name counts as not macOS, so the Swing chooser is used.
    val isMac = System.getProperty("os.name")?.contains("mac", ignoreCase = true) == true
    // Start from the nearest existing folder of the given path.
    val startDir = start
        ?.let { s -> generateSequence(s) { it.parentFile }.firstOrNull { it.isDirectory } }

    if (!isMac) {
        val chooser = JFileChooser(startDir).apply {
            dialogTitle = title
            fileSelectionMode = JFileChooser.DIRECTORIES_ONLY
        }
        return if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            chooser.selectedFile
        } else {
            null
        }
    }

    // macOS: FileDialog only picks files unless this property is set, so set it
    // for the dialog and reset it in `finally`.
    System.setProperty("apple.awt.fileDialogForDirectories", "true")
    try {
        val dialog = FileDialog(null as Frame?, title, FileDialog.LOAD).apply {
            if (startDir != null) directory = startDir.path
        }
        dialog.isVisible = true // blocking
        // A null file means the user cancelled; returning here still runs the finally block.
        val name = dialog.file ?: return null
        // The panel reports the chosen folder as its parent directory plus a name, so the two are
        // joined.
        return File(dialog.directory ?: "", name)
    } finally {
        // The property is JVM-wide, so it is cleared on every exit, including cancel and
        // exceptions.
        System.setProperty("apple.awt.fileDialogForDirectories", "false")
    }
}
