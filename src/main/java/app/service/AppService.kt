/*
 * Application service contract that declares nothing beyond what VideoProcessor already declares.
 */
package app.service

import app.processor.VideoProcessor

interface AppService: VideoProcessor
