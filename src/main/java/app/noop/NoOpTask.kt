/*
 * A Runnable whose run returns immediately without doing anything.
 */
package app.noop

class NoOpTask : Runnable {
  override fun run() {
  }
}
