/*
 * Sound-settings screen. Left and right lower or raise a level from 0 to 6, shown as six carrot
 * marks. The left soft key goes to the menu with sound on; the right soft key mutes and goes to
 * the menu. update changes the level from keys; tick clamps it, applies it to SoundPlayer each
 * frame and advances animation counters. activate resets the level to zero and starts the intro
 * music.
 */
import javax.microedition.lcdui.Graphics;

public final class StatusScreen extends BaseScreen
{
    private boolean soundOn=true;	
    private int maxHearts = 6;
    private int baseX = 30;
    private int startX = screenWidth-50;
    private int currentX = baseX;
    private int targetX = startX;
    private int step = 1;
    /**
     * Moves in step with SoundPlayer.volume; update changes both and tick clamps both to 0..6.
     */
    private int hearts = 3;

    private BackgroundRenderer background = new BackgroundRenderer();

    public StatusScreen()
    {
		SoundPlayer.volume = 3;
    }    

    private int heartFrame = 0;
    private int flashFrame = 0;
    private int frameCounter = 0;
    private int flashCounter = 0;
    
    final public void update()
    {	
	if (GameCanvas.keyHeld[keySoftLeft])
	    {
		soundOn = true;
		GameCanvas.menuScreen.activate();
	    }
	
	if (GameCanvas.keyHeld[keySoftRight]) {
	    soundOn = false;
	    SoundPlayer.setVolume(0);
	    GameCanvas.menuScreen.activate();
	}
	
	// Held or tapped: a held key changes the level on every update while down, and a tap released
	// before the update still counts once.
	if (GameCanvas.keyHeld[keyLeft]||GameCanvas.keyTapped[keyLeft]) {
	    SoundPlayer.volume--;
	    hearts--;
	    SoundPlayer.setVolume(SoundPlayer.volume);
	    // Clears the tap so a quick press is not counted again on the next update.
	    GameCanvas.keyTapped[keyLeft] = false;
	}
	
	if (GameCanvas.keyHeld[keyRight]||GameCanvas.keyTapped[keyRight]) {
	    SoundPlayer.volume++;
	    hearts++;
	    SoundPlayer.setVolume(SoundPlayer.volume);
	    GameCanvas.keyTapped[keyRight] = false;
	}

	clearKeys();
	}			
	
    final public void tick() {
    
    	// Every 5 ticks heartFrame toggles between 0 and 2. As a Sprite transform, 2 is a
    	// horizontal mirror, so filled marks flip back and forth.
    	frameCounter++;
    	if (frameCounter == 5) {
    	    if (heartFrame == 0) heartFrame = 2;
    	        else heartFrame = 0;
    	    frameCounter = 0;
    	}

    	// flashFrame cycles 0..3, advancing every 3 ticks.
    	flashCounter++;
    	if (flashCounter == 3) {
    	    flashFrame++;
    	    flashCounter = 0;
    	}
    	if (flashFrame > 3) flashFrame = 0;
	
	
	// Clamps hearts to 0..6 and forces volume to match at each limit.
	if(hearts<=0) {
	    hearts = 0;
	    SoundPlayer.volume=0;
	}

	if(hearts>=6) {
	    hearts = 6;
	    SoundPlayer.volume=6;
	}
	
	// While sound is off, volume is forced to 0 every tick, whatever hearts holds.
	if(!soundOn)
	    SoundPlayer.volume=0;
	
	SoundPlayer.setVolume(SoundPlayer.volume);
	
	
	// From the starting values, currentX alternates between baseX and baseX+1, and targetX between
	// startX and startX-1, on successive ticks.
	if(currentX==baseX && targetX==startX) {
	    currentX+=step;
	    targetX-=step;
	}
	else if(currentX>baseX && targetX<startX) {
	    currentX-=step;
	    targetX+=step;	    
	}
	
    }

    
    final public void paint(Graphics g)
    {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
	
		background.paint(g);
	
	
		Fonts.titleFont.drawString(g, Texts.soundPrompt, centerX, screenHeight/4, 2);

		Fonts.textFont.drawString(g, Texts.yesLabel, 5, screenHeight-5-Fonts.textFont.getHeight(), 0);
		Fonts.textFont.drawString(g, Texts.noLabel, screenWidth-5-Fonts.textFont.stringWidth(Texts.noLabel), screenHeight-5-Fonts.textFont.getHeight(), 0);

		// Six slots 30 pixels apart: i=1 sits at centerX-70 and i=6 at centerX+80. Filled ones
		// use heartFrame as the transform.
		for (int i = 1; i <= maxHearts; i++) {
		    // Marks up to hearts use the animated region; the rest are drawn plainly.
		    if (i <= hearts)
		    {
			g.drawRegion(Images.carrot, 0, 0, 16, 23, heartFrame,
					     centerX - 100 + i * 30, screenHeight/3+30, Graphics.HCENTER | Graphics.VCENTER);
		    }
		    else
		    {
			g.drawImage(Images.carrot, centerX - 100 + i * 30, screenHeight/3+30, Graphics.HCENTER | Graphics.VCENTER);
		    }
		}
    }
	
    public void activate() {
		
		// With volume 0, play loads the intro track without starting it, so music begins only once
		// the level is raised.
		SoundPlayer.volume = 0;
		hearts = 0; 
		SoundPlayer.play("/intro.mid");
		
		super.activate();
    }
}
