/*
 * An empty marker interface that gives Saver.save its receiver scope.
 */
package app.saver

interface SaverScope
