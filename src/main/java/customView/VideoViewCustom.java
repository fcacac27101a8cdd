package customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that reports play and pause, including those from its MediaController, to a listener.
 */
public class VideoViewCustom extends VideoView
{
	public interface VideoViewPlayPauseListener
	{
		void OnVideoViewPlay();
		void OnVideoViewPause();
	}

	/**
	 * May stay null: then start and pause only do what VideoView does.
	 */
	private VideoViewPlayPauseListener m_Listener = null;

	public VideoViewCustom(Context context)
	{
		super(context);
	}

	public VideoViewCustom(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void SetOnVideoViewPlayPauseListener(VideoViewPlayPauseListener listener)
	{
		m_Listener = listener;
	}

	@Override
	public void start()
	{
		super.start();
		if (m_Listener != null)
			m_Listener.OnVideoViewPlay();
	}

	@Override
	public void pause()
	{
		super.pause();
		if (m_Listener != null)
			m_Listener.OnVideoViewPause();
	}
}
