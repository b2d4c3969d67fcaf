/*
 * Opens the red packet detail dialog on the top AppCompatActivity, passing the packet id as an Int
 * in its arguments bundle.
 */
package app.schema.handlers

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core2.ActivityUtils
import app.route3.UriHandler
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketDetailDialog

/**
 * 抢红包详情页
 * */
class GrabRedPacketHandler: UriHandler {
    override fun handle(data: Uri) {
        // A missing or non-numeric id becomes 0, e.g. red_packet_id=x12 gives 0.
        val redPacketId = (data.getQueryParameter("red_packet_id") ?: "").toIntOrNull()
            ?:0

        // With no AppCompatActivity on top, no dialog is created.
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return
        val dialog = GrabRedPacketDetailDialog()
        val bundle = Bundle()
        bundle.putInt("red_packet_id", redPacketId)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "GrabRedPacketDetailDialog")
    }
}
