package config

import app.player2.VideoPlayer

/**
 * The player type the video views ask `processor.ProcessorRegistry` for; a registered
 * `PlayerFactory` supplies the player.
 */
interface VideoPlayerImpl : VideoPlayer
