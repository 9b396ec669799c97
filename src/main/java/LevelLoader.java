/**
 * Sets up a level from the tiles already in TileMap.tiles. The constructor resets the player
 * animation and the Game.sprites list, moves the player onto the type 1 tile and adds
 * GameObject(7, ...) on each type 8 tile. It then uses levelId to choose tile indices where
 * spawnItems adds GameObject(6, ...) at each tile centre, and finally sets the camera offset when
 * the player starts near a screen edge. TileMap.tiles must already hold the level, since every
 * step reads tiles by index.
 */
public final class LevelLoader {

    /**
     * Number of items spawned by the latest constructor call with a levelId from 1 to 12; static,
     * so shared across instances.
     */
    static int coinCount;
    private int[] itemIndices;

    public LevelLoader(int levelId) {
        // The reset and tile scan depend on Game.level while the item layout depends on levelId;
        // with Game.level above 12 the sprite list is kept and the player is not moved.
        if (Game.level <= 12) {
            Game.sprites.removeAllElements();
            PlayerAnimation.setPhase(4);
            PlayerAnimation.secondFrame = true;
            PlayerAnimation.sinking = false;
            PlayerAnimation.sinkFrames = 0;
            GameScreen.loaded = false;

            // With several type 1 tiles the last one wins; with none, the player keeps its
            // previous position. offsetY is placed 13 pixels above the tile centre.
            for (int i = 0; i < TileMap.tiles.size(); i++) {
                if (((Actor) TileMap.tiles.elementAt(i)).type == 1) {
                    PlayerAnimation.offsetX = ((Actor) TileMap.tiles.elementAt(i)).centerX;
                    PlayerAnimation.offsetY = ((Actor) TileMap.tiles.elementAt(i)).centerY - 13;
                }
                if (((Actor) TileMap.tiles.elementAt(i)).type == 8) {
                    Game.sprites.addElement(new GameObject(7, ((Actor) TileMap.tiles.elementAt(i)).x, ((Actor) TileMap.tiles.elementAt(i)).y, 0, 0));
                }
            }
        }

        // In every case, coinCount equals itemIndices.length. A levelId outside 1 to 12 spawns
        // nothing and leaves coinCount at its previous value.
        switch (levelId) {
            case 1:
                coinCount = 4;
                // Unset slots hold 0, so the first item of this layout sits on tile 0; the same
                // holds for levels 3, 5, 8, 10 and 12.
                itemIndices = new int[4];
                itemIndices[1] = 10;
                itemIndices[2] = 22;
                itemIndices[3] = 27;
                spawnItems();
                break;

            case 2:
                coinCount = 4;
                itemIndices = new int[]{8, 12, 20, 24};
                spawnItems();
                break;

            case 3:
                coinCount = 3;
                itemIndices = new int[3];
                itemIndices[1] = 11;
                itemIndices[2] = 35;
                spawnItems();
                break;

            case 4:
                coinCount = 6;
                itemIndices = new int[]{8, 11, 33, 44, 67, 68};
                spawnItems();
                break;

            case 5:
                coinCount = 9;
                itemIndices = new int[9];
                itemIndices[1] = 7;
                itemIndices[2] = 13;
                itemIndices[3] = 18;
                itemIndices[4] = 20;
                itemIndices[5] = 23;
                itemIndices[6] = 24;
                itemIndices[7] = 36;
                itemIndices[8] = 41;
                spawnItems();
                break;

            case 6:
                coinCount = 18;
                itemIndices = new int[]{11, 18, 20, 21, 29, 30, 32, 39, 42, 45, 47, 50, 52, 53, 57, 58, 59, 60};
                spawnItems();
                break;

            case 7:
                coinCount = 4;
                itemIndices = new int[]{6, 17, 23, 32};
                spawnItems();
                break;

            case 8:
                coinCount = 8;
                itemIndices = new int[8];
                itemIndices[1] = 6;
                itemIndices[2] = 21;
                itemIndices[3] = 32;
                itemIndices[4] = 37;
                itemIndices[5] = 40;
                itemIndices[6] = 48;
                itemIndices[7] = 51;
                spawnItems();
                break;

            case 9:
                coinCount = 13;
                itemIndices = new int[]{1, 8, 11, 13, 18, 21, 23, 31, 36, 37, 38, 41, 62};
                spawnItems();
                break;

            case 10:
                coinCount = 10;
                itemIndices = new int[10];
                itemIndices[1] = 6;
                itemIndices[2] = 19;
                itemIndices[3] = 20;
                itemIndices[4] = 22;
                itemIndices[5] = 24;
                itemIndices[6] = 30;
                itemIndices[7] = 39;
                itemIndices[8] = 42;
                itemIndices[9] = 45;
                spawnItems();
                break;

            case 11:
                coinCount = 29;
                // Levels 11 and 12 place the most items, 29 and 34, largely on runs of consecutive
                // tile indices.
                itemIndices = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 16, 17, 20, 21, 22, 23, 25, 34, 35, 36, 37, 38, 39, 45, 48, 49, 55, 58, 59};
                spawnItems();
                break;

            case 12:
                coinCount = 34;
                itemIndices = new int[34];
                itemIndices[1] = 1;
                itemIndices[2] = 2;
                itemIndices[3] = 4;
                itemIndices[4] = 5;
                itemIndices[5] = 6;
                itemIndices[6] = 8;
                itemIndices[7] = 9;
                itemIndices[8] = 10;
                itemIndices[9] = 15;
                itemIndices[10] = 16;
                itemIndices[11] = 17;
                itemIndices[12] = 18;
                itemIndices[13] = 22;
                itemIndices[14] = 23;
                itemIndices[15] = 24;
                itemIndices[16] = 50;
                itemIndices[17] = 51;
                itemIndices[18] = 52;
                itemIndices[19] = 53;
                itemIndices[20] = 58;
                itemIndices[21] = 59;
                itemIndices[22] = 60;
                itemIndices[23] = 61;
                itemIndices[24] = 62;
                itemIndices[25] = 66;
                itemIndices[26] = 67;
                itemIndices[27] = 68;
                itemIndices[28] = 69;
                itemIndices[29] = 70;
                itemIndices[30] = 71;
                itemIndices[31] = 75;
                itemIndices[32] = 76;
                itemIndices[33] = 77;
                spawnItems();
                break;
        }

        // Camera offsets change only when the player is within 20 pixels of an edge and otherwise
        // keep their previous values; with offsetX 12, cameraX becomes 30.
        if (PlayerAnimation.offsetX <= 20) {
            Game.cameraX = 30;
        }

        if (PlayerAnimation.offsetX >= BaseScreen.screenWidth - 20) {
            Game.cameraX = -20;
        }

        if (PlayerAnimation.offsetY <= 20) {
            Game.cameraY = 20;
        }

        if (PlayerAnimation.offsetY >= BaseScreen.screenHeight - 20) {
            Game.cameraY = -20;
        }
    }

    /**
     * Relies on itemIndices set by the constructor; each entry is a position in TileMap.tiles and
     * must be below tiles.size(), or elementAt throws ArrayIndexOutOfBoundsException. The largest
     * index used is 77, in level 12.
     */
    private void spawnItems() {
        for (int i = 0; i < itemIndices.length; i++) {
            Game.sprites.addElement(new GameObject(
                    6,
                    ((Actor) TileMap.tiles.elementAt(itemIndices[i])).centerX,
                    ((Actor) TileMap.tiles.elementAt(itemIndices[i])).centerY,
                    0, 0
            ));
        }
    }
}
