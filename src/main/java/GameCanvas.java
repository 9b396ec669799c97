/*
 * Full-screen canvas that holds the game's shared state as statics: key arrays, pause and run
 * flags, and one instance of each screen. The constructor records the screen size in BaseScreen
 * before building the screens, because several screens read it while being constructed. Key events
 * fill keyHeld and keyTapped. The run loop drives whichever screen gameScreen refers to, calling
 * update, then tick, then paint, about every 50 ms.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

    private Thread gameThread;
    public static boolean running = true;
    /**
     * Slots 0-9 are the digit keys, 10 is '*', 11 is '#', 12 and 13 are the left and right soft
     * keys. A slot is true while its key is down.
     */
    public static boolean[] keyHeld = new boolean[21];
    /**
     * Set on every press, like keyHeld, but not cleared on release. A press released before the
     * next frame is still seen until a screen resets the slot.
     */
    public static boolean[] keyTapped = new boolean[21];
    private static SplashScreen splashScreen;
    public static StatusScreen statusScreen;
    public static GameScreen menuScreen;
    public static Game shopScreen;
    public static HelpScreen helpScreen;
    public static ScoreScreen scoreScreen;
    public static BaseScreen gameScreen;
    public static IntroScreen winScreen;
    public static PaymentScreen loadingScreen;
    private static int teamBuyId = 9;
    /**
     * Index 0 is a text ending in teamBuyId, giving "TEAM BUY 9". Index 1 is an sms: address.
     */
    public static String[] messages;
    public static boolean paused = false;

    public GameCanvas() {	    	
	
        messages = new String[2];
        messages[0] = "TEAM BUY " + teamBuyId;
        messages[1] = "sms://5550";
        
        setFullScreenMode(true);
        
        GameUtil.initTables();

        // Must run before the screens below are created: ScoreScreen, StatusScreen and
        // BackgroundRenderer read these fields in initializers or constructors.
        BaseScreen.screenWidth = getWidth();
        BaseScreen.screenHeight = getHeight();
        BaseScreen.centerX = getWidth() / 2;
        BaseScreen.centerY = getHeight() / 2;

        loadingScreen  = new PaymentScreen();
        splashScreen = new SplashScreen();
        statusScreen = new StatusScreen();
        shopScreen = new Game();
        menuScreen = new GameScreen();
        helpScreen = new HelpScreen();
        scoreScreen = new ScoreScreen();
        winScreen = new IntroScreen();

	Texts.loadStrings();
	
        splashScreen.activate();
    }

    public final void startThread()
    {
		gameThread = new Thread(this);
		gameThread.start();
    }

    protected final void keyPressed(int keyCode)
    {	    
	// Raw key codes are checked first. The letter cases return at once, so game-action mapping is
	// skipped for them. The other cases break and fall through to the game-action switch, which
	// may set a slot as well.
	switch (keyCode) {
		case -21:
		case -6: {
		    keyHeld[12] = true;
		    keyTapped[12] = true;
		    break;
		}		
		case -22:
		case -7: {
		    keyHeld[13] = true;
		    keyTapped[13] = true;
		    break;
		}
		case -5:{
		    keyHeld[5] = true;
		    keyTapped[5] = true;
		    break;  
		}
		case 35:{
		    keyHeld[11] = true;
		    keyTapped[11] = true;
		    break;  
		}
		case 42:{
		    keyHeld[10] = true;
		    keyTapped[10] = true;
		    break;  
		}
		case 48:      
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57: {
		    // Turns '0'..'9' into slots 0..9; for example '5' (code 53) goes to slot 5.
		    keyHeld[keyCode - 48] = true;
		    keyTapped[keyCode - 48] = true;
		    break;
		}
		// Letters, upper or lower case, reuse the digit-pad slots: d is 5 (fire), e is 2 (up), f
		// is 6 (right), s is 4 (left), x is 8 (down).
		case 68: // d
		case 100: {
		    keyHeld[5] = true;
		    keyTapped[5] = true;
		    return;
		}
		case 69: // e
		case 101: {
		    keyHeld[2] = true;
		    keyTapped[2] = true;
		    return;
		}
		case 70: // f
		case 102: {
		    keyHeld[6] = true;
		    keyTapped[6] = true;
		    return;
		}
		case 83: // s
		case 115: {
		    keyHeld[4] = true;
		    keyTapped[4] = true;
		    return;
		}
		case 88: // x
		case 120: {
		    keyHeld[8] = true;
		    keyTapped[8] = true;
		    return;
		}
	}

	// Directional and fire actions map onto the same slots as digits 2, 4, 6, 8 and 5, so screens
	// need to check only one index.
	switch (getGameAction(keyCode)) {                
                case UP: {
		    keyHeld[2] = true;
		    keyTapped[2] = true;		    
	    	    break;		    
		}
                case LEFT: {
		    keyHeld[4] = true;
		    keyTapped[4] = true;
		    break;
		}
                case RIGHT: {
		    keyHeld[6] = true;
		    keyTapped[6] = true;
		    break;
		}
                case DOWN: {
		    keyHeld[8] = true;
		    keyTapped[8] = true;
		    break;
		}
		case FIRE: {
		    keyHeld[5] = true;
		    keyTapped[5] = true;
		    break;
    		}
	}	
    }

	protected final void keyReleased(int keyCode)
	{
	
		// Release mirrors the press mapping but clears only keyHeld, leaving keyTapped for screens
		// to consume.
		switch (keyCode) {
		    case 68: // d
		    case 100: {
			keyHeld[5] = false;
			return;
		    }
		    case 69: // e
		    case 101: {
			keyHeld[2] = false;
			return;
		    }
		    case 70: // f
		    case 102: {
			keyHeld[6] = false;
			return;
		    }
		    case 83: // s
		    case 115: {
			keyHeld[4] = false;
			return;
		    }
		    case 88: // x
		    case 120: {
			keyHeld[8] = false;		        
			return;
		    }
		}

		switch (keyCode) {		    
			case -6:
			case -21: {
			    keyHeld[12] = false;
			    break;
			}		
			case -7:
			case -22: {
			    keyHeld[13] = false;
			    break;
			}
			case -5:{
			    keyHeld[5] = false;
			    break;  
			}
			case 35:{
			    keyHeld[11] = false;
			    break;  
			}
			case 42:{
			    keyHeld[10] = false;
			    break;  
			}
			case 48:      
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57: {
			    keyHeld[keyCode - 48] = false;
			    break;
			}
		}
			
		switch (getGameAction(keyCode)) {
	    	    case UP: {
			keyHeld[2] = false;
			break;
		    }
		    case LEFT: {
			keyHeld[4] = false;
			break;
		    }
		    case RIGHT: {
			keyHeld[6] = false;
			break;
		    }
		    case DOWN: {
			keyHeld[8] = false;
			break;
		    }
		    case FIRE: {
			keyHeld[5] = false;
			break;
		    }
		}
	}

    protected final void paint(Graphics g)
    {
	gameScreen.paint(g);
    }
    

    /**
     * Paces frames to about 50 ms. If update and paint take 30 ms, it sleeps 20. If they take 50
     * ms or more, it sleeps 1 ms so other threads can still run.
     */
    public final void run()
    {         
		while (running) {
		    long time = System.currentTimeMillis();
		    
		    // While paused, game logic is frozen but the screen is still repainted.
		    if(!paused) {
		    	gameScreen.update();
		    	gameScreen.tick();
		    }
		    
		    repaint();
		    // Blocks until paint has finished, so the measured time includes drawing.
		    serviceRepaints();
    
		    time = System.currentTimeMillis() - time;
		    
		    try {
		    	if (time < 50) {
		    	    Thread.sleep(50-time);
		    	}
		    	else {
		    	    Thread.sleep(1);
		    	}
		    } catch (InterruptedException e) {}
		} 
    }
}
