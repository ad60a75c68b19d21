/*
 * Marker type of the repositories that BaseTask holds.
 */
package repository

interface Repository
