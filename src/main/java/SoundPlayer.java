/*
 * Wraps a single MIDI Player in static state. play closes any current player and opens a new
 * looping one, pause and resume stop and restart it, and setVolume starts or stops it and sets its
 * level. volume is a shared level from 0 up that other screens also change directly; each step is
 * worth 20 on the player's 0-100 scale.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer implements Runnable
{
    public static boolean playing;
    public static int volume;
    private static Player player;
    private static int lastTrack = -1;

    public static void pause()
		{
		if (player == null)
				return;

		if (player.getState() == Player.STARTED) {
		    try {
			player.stop();
			playing = false;
		    } catch (MediaException e) {
			e.printStackTrace();
		    }
		}
    }

    public static void resume()
    {
		if (player == null) 
				return;
		try {
			// At volume zero the player is left stopped, though playing is still set.
			if(volume > 0)
		    	player.start();
			playing = true;
		} catch (MediaException e) {
		    e.printStackTrace();
		}
    }

    public static void play(String resourceName)
    {
		if (player != null) {
		    if (player.getState() == Player.STARTED) {
				try {
				    player.stop();
				} catch (MediaException e) {
				    e.printStackTrace();
				}
		    }
		    
		    player.close(); 
		    playing = false;
		}
	
		try {
		    InputStream is = "".getClass().getResourceAsStream(resourceName);
		    player = Manager.createPlayer(is, "audio/midi");		// Creates a looping MIDI player from the resource stream
		    // A loop count of -1 repeats the track indefinitely.
		    player.setLoopCount(-1);
		    
			// At volume zero the player is created but not started. A later setVolume or resume
			// with a positive level starts it.
			if (volume <= 0) {
				return;
			}
			
			player.start();
			VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
		    // Level 3 gives 60 and level 5 gives 100. Level 6 gives 120, which VolumeControl
		    // limits to 100.
		    vc.setLevel(volume*20);
		    playing = true;		    
		} catch (IOException e) {
		    e.printStackTrace();
		} catch (MediaException e) {
		    e.printStackTrace();
		}
    }

    public static void setVolume(int aVolume)
    {
		if (player != null && player.getState() != Player.CLOSED) {
		    try {
				if (aVolume > 0) {
				    player.start();
				    VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
				    vc.setLevel(aVolume*20);
				}                 else {
				    player.stop();
				}
		    } catch (MediaException e) {
		        e.printStackTrace();
		    }
		}
		// Stored even when there is no player, so the next play uses it.
		volume = aVolume;
    }

    public final void run() {
    }
}
