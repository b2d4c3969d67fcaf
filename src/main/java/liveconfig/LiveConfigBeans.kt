package liveconfig

import json.JsonBean

/** The room's gift-background resource settings (live config bg_gift_resource_settings); no field is read. */
class CompletionCallback : JsonBean()

/** The room's bubble settings (live config room_bubbles); no field is read. */
class FrameBinding : JsonBean()

/** The hidden-banner settings (live config unvisible_banner_v2); no field is read. */
class LiveRoomViewModel : JsonBean()
