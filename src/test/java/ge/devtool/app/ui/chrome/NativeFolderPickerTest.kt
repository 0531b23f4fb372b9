/*
 * Drives the native folder picker from start to finish. pickFolderNatively blocks on a background
 * thread while the test finds its JFileChooser among the showing windows, acts on it on the Swing
 * event thread, then reads the returned file. The tests check approve, cancel, the dialog's
 * settings and where it starts.
 */
package ge.devtool.app.ui.chrome

import java.awt.Container
import java.awt.Window
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.swing.JFileChooser
import javax.swing.SwingUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

// Needs a display (.ci/run starts Xvfb when DISPLAY is unset).
class NativeFolderPickerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** Opens the picker on its own thread, hands the shown chooser to [act] on the EDT, returns the pick. */
    private fun pick(start: File?, act: (JFileChooser) -> Unit): File? {
        // pickFolderNatively blocks until the dialog closes, so it runs on a daemon thread that
        // completes this future; that thread cannot keep the JVM alive if the dialog never closes.
        val result = CompletableFuture<File?>()
        Thread { result.complete(pickFolderNatively("Pick a folder", start)) }.apply { isDaemon = true }.start()
        val deadline = System.currentTimeMillis() + 10_000
        var chooser: JFileChooser? = null
        // Polls every 50 ms until a showing window holds a chooser, or fails once 10 s have
        // passed; windows are read on the event thread.
        while (chooser == null) {
            check(System.currentTimeMillis() < deadline) { "no folder chooser came up" }
            Thread.sleep(50)
            SwingUtilities.invokeAndWait {
                chooser = Window.getWindows().filter { it.isShowing }.firstNotNullOfOrNull { findChooser(it) }
            }
        }
        SwingUtilities.invokeAndWait { act(chooser!!) }
        // Waits at most 10 s for the result after act has closed the dialog.
        return result.get(10, TimeUnit.SECONDS)
    }

    /**
     * Searches the component tree depth-first and returns the first JFileChooser found.
     */
    private fun findChooser(c: Container): JFileChooser? =
        c as? JFileChooser ?: c.components.filterIsInstance<Container>().firstNotNullOfOrNull { findChooser(it) }

    @Test
    fun approveReturnsChosenFolderAndStartsAtNearestExistingParent() {
        val base = tmp.newFolder("projects")
        val chosen = tmp.newFolder("projects", "app")
        var shown: JFileChooser? = null
        // Neither the start folder nor its parent exists, so the chooser has to open at the
        // nearest existing ancestor, base.
        val picked = pick(File(base, "gone/deeper")) { chooser ->
            shown = chooser
            chooser.selectedFile = chosen
            chooser.approveSelection()
        }
        // Canonical files are compared, so different spellings of the temporary folder's path do
        // not matter.
        assertEquals(chosen.canonicalFile, picked?.canonicalFile)
        assertEquals(JFileChooser.DIRECTORIES_ONLY, shown!!.fileSelectionMode)
        assertEquals("Pick a folder", shown.dialogTitle)
        assertEquals(base.canonicalFile, shown.currentDirectory.canonicalFile)
    }

    @Test
    fun cancelReturnsNull() {
        // Cancelling the dialog makes the picker return null.
        assertNull(pick(tmp.root) { it.cancelSelection() })
    }
}
