import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TileMap {
    private static int columns=11;	// Number of tiles across map screen
    private static int rows=11;	// Number of tiles down map screen
    int originX;	// X position of the top left screen tile
    int originY;   // Y position of the top left screen tile
    public static Vector tiles = new Vector();

    public TileMap() {
		
		// Centers the 11x11 grid on screen. For example, a 240-pixel width with 24-pixel tiles
		// gives (240-264)>>1 = -12.
		originX = (BaseScreen.screenWidth-Actor.tileWidth*columns)>>1;
		originY = (BaseScreen.screenHeight-Actor.tileHeight*rows)>>1;
		
		loadLevel();
    }

    public final void loadLevel() {
		
		switch (Game.level) {
			case 1:
				loadMap("/map1",columns);break;
			case 2:
				loadMap("/map2",columns);break;
			case 3:
				loadMap("/map3",columns);break;
			case 4:
				loadMap("/map4",columns);break;
			case 5:
				loadMap("/map5",columns);break;
			case 6:
				loadMap("/map6",columns);break;
			case 7:
				loadMap("/map7",columns);break;
			case 8:
				loadMap("/map8",columns);break;
			case 9:
				loadMap("/map9",columns);break;
			case 10:
				loadMap("/map10",columns);break;
    	    case 11:
    			loadMap("/map11",columns);break;
    	    	case 12:
    				loadMap("/map12",columns);break;
    	    // Levels outside 1..12 load nothing, so the previous level's tiles stay in place.
    	    default:
    	    	break;
		} 
    }
    

    /**
     * Each byte is one cell, read row by row and wrapping after mapWidth cells. A zero byte leaves
     * the cell empty. A read error keeps the tiles loaded so far.
     */
    private void loadMap(String resourceName, final int mapWidth) {
		
		// tiles is static and shared, so the previous level must be cleared first.
		tiles.removeAllElements();
		int tileSetID;
		int itsX = 0;
		int itsY = 0;
		
		try {			
			InputStream dis = "".getClass().getResourceAsStream(resourceName);
			
			while((tileSetID = dis.read()) != -1) {
				
				if (tileSetID>0) {
					tiles.addElement(new Actor(tileSetID,
								itsX*Actor.tileWidth+originX, 
								itsY*Actor.tileHeight+originY));
				}
				if (++itsX >= mapWidth) {
				    itsY++;
				    itsX = 0;
				}
				
		    }
		    dis.close();
		} catch ( IOException ex ) {}
	}

    public static void paintTiles(Graphics g) {
		for (int i = 0; i < tiles.size(); i++) {
			((Actor)tiles.elementAt(i)).render(g);
		}
    }
}
