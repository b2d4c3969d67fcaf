/*
 * Previews one freshly captured photo or video and lets the user keep or discard it. Factory
 * methods pack a path and size into arguments, which initView reads to show the photo group or
 * start looping video playback. Keeping posts an RxBus event, hands the path back to the hosting
 * activity as an OK result and finishes it. Discarding deletes the file and pops the back stack.
 * The MediaPlayer lives from playVideo until onDestroy.
 */
package com.jalralio.feature.moment.publish.ui.media

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.binding.MediaPreviewBinding
import app.image.ImageLoader
import com.luck.picture.lib.entity.EventEntity
import com.luck.picture.lib.rxbus2.RxBus
import java.io.File

class PhotoAndVideoPreviewFragment: Fragment() {

    private var _binding: MediaPreviewBinding? = null
    /**
     * Non-null only after onCreateView has inflated the binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding: MediaPreviewBinding
        get() = _binding!!


    /**
     * Empty means no photo; initView tests for blankness to pick which preview to show.
     */
    private var mPhotoUrl = ""
    private var mVideoUrl = ""
    private var width = 0
    private var height = 0
    private var mediaPlayer: MediaPlayer? = null

    companion object {
        private const val PHOTO_URL = "photo_url"
        private const val VIDEO_URL = "video_url"
        private const val WIDTH = "width"
        private const val HEIGHT = "height"

        /**
         * Size is stored as width then height, e.g. Pair(1080, 1920) puts 1080 under width; only
         * the photo key is set, so initView takes the photo branch.
         */
        fun createPhotoFragment(imagePath: String, size: Pair<Int, Int>) : Fragment {
            return PhotoAndVideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(PHOTO_URL, imagePath)
                    putInt(WIDTH, size.first)
                    putInt(HEIGHT, size.second)
                }
            }
        }

        fun createVideoFragment(videoPath: String, size: Pair<Int, Int>) : Fragment {
            return PhotoAndVideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(VIDEO_URL, videoPath)
                    putInt(WIDTH, size.first)
                    putInt(HEIGHT, size.second)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initView, which reaches every view through the binding
        // getter.
        _binding = MediaPreviewBinding.inflate(layoutInflater)
        initView()
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Pad the root view below the top system inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val view = binding.root
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            // Returning CONSUMED stops these insets from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop runs only while the player is currently playing; release always runs.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        // Release frees the player; nulling the field afterwards turns any later ?. call on it
        // into a no-op.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun initView() {
        mPhotoUrl = arguments?.getString(PHOTO_URL) ?: ""
        mVideoUrl = arguments?.getString(VIDEO_URL) ?: ""
        width = arguments?.getInt(WIDTH, 0) ?: 0
        height = arguments?.getInt(HEIGHT, 0) ?: 0
        // The photo wins when both paths are set; when both are blank, neither group is made
        // visible.
        when {
            !mPhotoUrl.isBlank() -> {
                binding.groupMain.visibility = View.VISIBLE
                ImageLoader.loadUrlOptions(binding.imageView,  mPhotoUrl)
            }
            !mVideoUrl.isBlank() -> {
                binding.groupSecond.visibility = View.VISIBLE
                playVideo(mVideoUrl)
            }
        }

        // Confirm the photo and return it to the caller
        binding.rightLayout.setOnClickListener {
            // The event goes out before the activity result is set and the activity finishes.
            val evenEntity = EventEntity()
            evenEntity.what = 2770
            RxBus.getDefault().post(evenEntity)

            val data = Intent().apply {
                putExtra("face_unity_file", mPhotoUrl)
            }
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }

        // Discard deletes the photo from disk only when a path exists, then returns to the
        // previous back stack entry.
        binding.leftLayout.setOnClickListener {
            if (!mPhotoUrl.isBlank()) {
                //delete file
                File(mPhotoUrl).delete()
            }
            parentFragmentManager.popBackStack()
        }


        // Confirm the video and return it to the caller
        binding.layoutSecond.setOnClickListener {
            val evenEntity = EventEntity()
            evenEntity.what = 2770
            RxBus.getDefault().post(evenEntity)

            val data = Intent().apply {
                putExtra("face_unity_file", mVideoUrl)
            }

            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }

        binding.layoutFirst.setOnClickListener {
            if (!mVideoUrl.isBlank()) {
                File(mVideoUrl).delete()
            }
            parentFragmentManager.popBackStack()
        }
    }


    private fun playVideo(url: String) {
        // Playback waits for the surface: the data source is set and prepared only inside
        // surfaceCreated.
        mediaPlayer = MediaPlayer()

        // Once asynchronous preparation finishes, playback starts and loops until onDestroy stops
        // it.
        mediaPlayer?.setOnPreparedListener {
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        }

        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            // Guards against a second setDataSource, since surfaceCreated runs again each time the
            // surface is recreated and MediaPlayer rejects a new source once prepared.
            private var sourceSet = false

            override fun surfaceCreated(holder: SurfaceHolder) {
                mediaPlayer?.setSurface(holder.surface)
                if (!sourceSet) {
                    sourceSet = true
                    mediaPlayer?.setDataSource(url)
                    mediaPlayer?.prepareAsync()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

}
