/*
 * Marker interface with no members, implemented by EffectPriorityQueue.
 */
package effect.queue.request

interface RequestQueue<T>
