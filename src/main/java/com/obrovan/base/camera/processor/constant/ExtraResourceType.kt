/*
 * Enumerates the two extra camera processor resource kinds, face and human.
 */
package com.obrovan.base.camera.processor.constant

enum class ExtraResourceType {
    AI_FACE_PROCESSOR,
    AI_HUMAN_PROCESSOR;
}
