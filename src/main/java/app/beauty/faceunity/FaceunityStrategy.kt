/*
 * Marks video processors that the Faceunity factory agrees to create.
 */
package app.beauty.faceunity

import app.processor.VideoProcessor

interface FaceunityStrategy : VideoProcessor
