import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Screen for one level of play. Most fields are static and outlive a Game instance. resetLevel
 * clears the camera, timers, pause and start banner, but keeps level, score, lives, invulnerable and
 * shieldActive.
 */
public final class Game extends BaseScreen {
    public static int levelStartScore;

    public static boolean exitRequested;
    public static boolean cinematic;

    // Scrolling
    public static int cameraX = 0;
    public static int cameraY = 0;

    private int tileCount;
    private int tileWidth;
    private int tileHeight;

    public static Vector sprites = new Vector();

    public static int level;

    static boolean invulnerable;
    static boolean shieldActive;

    private static boolean paused;

    private static int blinkTimer;
    private static int pulseTimer;

    private static boolean blinkOn;
    private static boolean pulseOn;

    private boolean gameOver;
    private boolean barsClosing;

    static boolean moved;

    static boolean waitingToStart;

    private int barHeight = 0;

    private int bannerX = -Images.textFrame.getWidth();


    public static PlayerAnimation player = new PlayerAnimation();
    static TileMap world;
    private Actor touchedTile;

    public static int coinsTaken = 0;
    public static int score = 0;
    static int lives = 0x4;
    static boolean onPlatform = false;

    public Game() {
        // tileCount counts whole background tiles across the screen; paint draws tileCount + 2 to
        // cover the remainder, e.g. 240 / 64 = 3, so 5 tiles (320 px) are drawn.
        tileCount = screenWidth / Images.underground.getWidth();
        tileWidth = Images.underground.getWidth();
        tileHeight = Images.underground.getHeight();

        level = 1;

        world = new TileMap();
        world.loadLevel();

        // The LevelLoader instance is discarded right after construction.
        new LevelLoader(level);

    }

    public static void resetLevel() {
        coinsTaken = 0;

        cameraX = 0;
        cameraY = 0;

        PlayerAnimation.enabled = true;
        pulseOn = false;
        blinkOn = false;
        blinkTimer = 0;
        pulseTimer = 0;
        paused = false;
        waitingToStart = false;

        new LevelLoader(level);

        // Type 12 objects are painted first, under the tiles and HUD; other types are painted
        // above the HUD. resetLevel appends here without clearing sprites first.
        sprites.addElement(new GameObject(12, screenWidth, 30, 1, 0));
        sprites.addElement(new GameObject(12, screenWidth - 10, screenHeight/ 2, 2, 0));
        sprites.addElement(new GameObject(12, centerX, screenHeight - 40, 2, 0));


    }

    /**
     * Arrow keys spawn a type 10 object at the player's old position before moving it 3 px, and
     * scroll the camera 2 px the other way within bounds. While paused the player stays put but
     * the camera still scrolls.
     */
    public final void update() {

        // Move player

        if ((GameCanvas.keyHeld[keyUp]
                || GameCanvas.keyTapped[keyUp])
                && !waitingToStart
                ) {

            if (!paused) {
                PlayerAnimation.setPhase(0);
                moved = true;

                sprites.addElement(new GameObject(10, PlayerAnimation.offsetX, PlayerAnimation.offsetY, 0, 0));

                PlayerAnimation.offsetY -= 3;
            }

            if (world.originY <= 0) {
                // With screenHeight 208, (264 - 208) / 2 = 28, so cameraY grows until it passes 28
                // plus Actor.tileHeight; the check precedes the step, so it can end up to 2 past
                // that bound.
                if (cameraY <= ((264- screenHeight)/2) + Actor.tileHeight) {
                    if (paused || PlayerAnimation.enabled) {
                        cameraY += 2;
                    }
                }
            }

            // Tap flags are cleared once handled so one tap counts for one step.
            GameCanvas.keyTapped[keyUp] = false;
        }

        if ((GameCanvas.keyHeld[keyDown]
                || GameCanvas.keyTapped[keyDown])
                && !waitingToStart) {

            if (!paused) {
                PlayerAnimation.setPhase(1);
                moved = true;

                sprites.addElement(new GameObject(10, PlayerAnimation.offsetX, PlayerAnimation.offsetY, 0, 0));

                PlayerAnimation.offsetY += 3;
            }

            if (world.originY + 264 >= screenHeight) {
                if (cameraY >= -(((264 - screenHeight) / 2 ) + Actor.tileHeight)) {
                    if (paused || PlayerAnimation.enabled) {
                        cameraY -= 2;
                    }
                }
            }

            GameCanvas.keyTapped[keyDown] = false;
        }

        if ((GameCanvas.keyHeld[keyLeft]
                || GameCanvas.keyTapped[keyLeft])
                && !waitingToStart) {

            if (!paused) {
                PlayerAnimation.setPhase(2);
                moved = true;

                sprites.addElement(new GameObject(10, PlayerAnimation.offsetX, PlayerAnimation.offsetY, 0, 0));

                PlayerAnimation.offsetX -= 3;
            }

            if (world.originX <= 0 ) {

                if (cameraX <= ((264 - screenWidth)/2) + Actor.tileWidth) {
                    if (paused || PlayerAnimation.enabled) {
                        cameraX += 2;
                    }
                }
            }

            GameCanvas.keyTapped[keyLeft] = false;
        }

        if ((GameCanvas.keyHeld[keyRight]
                || GameCanvas.keyTapped[keyRight]) && !waitingToStart) {

            GameCanvas.keyTapped[keyRight] = false;

            if (!paused) {
                PlayerAnimation.setPhase(3);
                moved = true;

                sprites.addElement(new GameObject(10, PlayerAnimation.offsetX, PlayerAnimation.offsetY, 0, 0));

                PlayerAnimation.offsetX += 3;
            }

            if ( world.originX + 264 >= screenWidth ) {

                if (cameraX >= -(((264 - screenWidth)/2) + Actor.tileWidth)) {
                    if (paused || PlayerAnimation.enabled) {
                        cameraX -= 2;
                    }
                }
            }
        }

        if (GameCanvas.keyHeld[keySoftRight] ) {

            // While paused the soft key returns at once, which also skips the fire key check in
            // this update.
            if (paused )   return ;

            // Leaving for the menu is allowed once the game has started, or at any time once lives
            // reach 0. Reason 1 marks a lost game and rewinds levelStartScore; reason 2 marks a
            // normal exit.
            if (!waitingToStart || (lives == 0) ) {

                if (!paused) {
                    if (lives == 0) {
                        GameScreen.exitReason = 1;
                        levelStartScore = 0;
                    } else  GameScreen.exitReason = 2;
                }

                exitRequested = true;

                GameCanvas.menuScreen.active = true;

                if (!PlayerAnimation.sinking)
                    GameScreen.saveGame();

                GameCanvas.menuScreen.activate();
            }

        }

        if (GameCanvas.keyHeld[keyFire] ) {

            if (!waitingToStart) {

                // Once started, fire toggles pause. Before the start, with lives left, it dismisses
                // the banner and puts bannerX back past the left edge so it slides in again next
                // time.
                paused = !paused;
            } else if (lives > 0) {
                    waitingToStart = false;
                    bannerX = -Images.textFrame.getWidth();
                }

            BaseScreen.clearKeys();
        }
    }


    public final void tick() {
        if (touchedTile != null) touchedTile.update();

        // Open or Close the Cinematic Bars

        if (cinematic && !barsClosing) barHeight += 10;
        // While closing only this subtraction runs, since growth needs !barsClosing.
        if (barsClosing) barHeight -= 10;

        if (TileMap.tiles.size() > 0) {
            for (int i = 0; i < TileMap.tiles.size(); i++) {
                ((Actor) TileMap.tiles.elementAt(i)).update();
            }
        }

        if (sprites.size() > 0) {
            for (int i = 0; i < sprites.size(); i++) {
                ((GameObject) sprites.elementAt(i)).update();
            }
        }

        player.update();

        // Move the start banner in

        if (waitingToStart) bannerX += 15;

        onPlatform = false;

        // Every overlapping tile is activated; touchedTile keeps the last one and is updated at the
        // start of each later tick.
        if (TileMap.tiles.size() > 0) {
            for (int i = 0; i < TileMap.tiles.size(); i++) {

                if (GameUtil.cornerTouches(PlayerAnimation.offsetX, PlayerAnimation.offsetY + 10, PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10, ((Actor) TileMap.tiles.elementAt(i)).x,
                        ((Actor) TileMap.tiles.elementAt(i)).y, Actor.tileWidth, Actor.tileHeight)) {

                    touchedTile = (Actor) TileMap.tiles.elementAt(i);
                    touchedTile.activate();
                }
            }
        }

        // Each timer counts 0 to -4 while off and 1 to 4 while on, flipping and resetting to 0
        // when it would reach ±5; a full cycle takes 10 ticks. paint uses both as pixel offsets
        // for the arrows.
        if (!blinkOn) {

            blinkTimer -= 1;

            if (blinkTimer == -5) {
                blinkTimer = 0;
                blinkOn = true;
            }
        } else {

            blinkTimer += 1;

            if (blinkTimer == 5) {
                blinkTimer = 0;
                blinkOn = false;
            }
        }

        if (!pulseOn) {

            pulseTimer -= 1;

            if (pulseTimer == -5) {
                pulseTimer = 0;
                pulseOn = true;
            }
        } else {

            pulseTimer += 1;

            if (pulseTimer == 5) {
                pulseTimer = 0;
                pulseOn = false;
            }
        }

        // Scene has completed, cleanup, setup next scene

        if (barHeight >= centerY) {
            // The bars meet when barHeight reaches centerY; with centerY 104 opening takes 11
            // ticks (110), then is clamped to 104. The level advances on this same tick, and
            // barsClosing stops further growth.
            barHeight = centerY;
            level++;

            // Levels 4, 8 and 12 are not saved here; 4 and 8 show the loading screen only when
            // they exceed bestLevel. Past level 12 the game ends.
            if (level <= 12  ) {

                Game.levelStartScore = score;

                if ((level % 4) == 0) {

                    if (GameScreen.bestLevel < level && level < 12  )
                    {

                        GameCanvas.loadingScreen.activate();

                    }

                } else {
                    GameScreen.saveGame();
                }


                world.loadLevel();
                resetLevel();

            } else { // End of game

                // gameOver is private and never cleared, so from here on every tick resets the
                // player position and activates winScreen again.
                gameOver = true;


            }

            barsClosing = true;
        }

        if (gameOver) {

            PlayerAnimation.offsetX = -10;
            PlayerAnimation.offsetY = screenHeight - 50;

            GameCanvas.winScreen.activate();

        }

        // Close Cinematic Bars

        if (barHeight <= -3) {
            // Closing subtracts 10 a tick; from 104 it reaches -6 after 11 ticks, which passes the
            // -3 check and resets the bars.
            cinematic = false;
            barsClosing = false;
            barHeight = 0;
        }

        // Player stands on no tile (falls)

        boolean falling = true;


        // With an empty tile list falling stays true, so the player is disabled on that tick.
        if (TileMap.tiles.size() > 0) {
            for (int i = 0; i < TileMap.tiles.size(); i++) {
                Actor obj = (Actor) TileMap.tiles.elementAt(i);

                // The loop stops at the first tile that matches one of three tests, and every tile
                // matching none sets falling back to true, so only the breaking tile decides. The
                // first and last tests clear falling; the middle test breaks with it unchanged.
                // In the middle test && binds before ||, so it reads as a centred-box overlap with
                // a type 3 tile and no shield, or the strip inside a type 7, 9 or 3 tile while not
                // onPlatform.
                if (GameUtil.cornerInside(PlayerAnimation.offsetX, PlayerAnimation.offsetY + 10, PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10, obj.x, obj.y,
                        Actor.tileWidth, Actor.tileHeight)
                        && ( obj.type == 3 ) && invulnerable ) {

                    falling = false;
                    break;
                } else if ( GameUtil.cornerTouches(PlayerAnimation.offsetX - (PlayerAnimation.frameWidth / 2), PlayerAnimation.offsetY + 14, PlayerAnimation.frameWidth,
                        PlayerAnimation.frameHeight / 2 - 17, obj.x -
                        (Actor.tileWidth / 2), obj.y - (Actor.tileHeight / 2),
                        Actor.tileWidth, Actor.tileHeight  )
                        && ((obj.type == 3) && !shieldActive) ||

                        GameUtil.cornerInside(PlayerAnimation.offsetX, PlayerAnimation.offsetY + 10, PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10, obj.x, obj.y,
                        Actor.tileWidth, Actor.tileHeight) &&
                        (( obj.type == 7 ) || ( obj.type == 9 ) || ( obj.type == 3 ))
                        && !onPlatform) break;
                else if (GameUtil.cornerTouches(PlayerAnimation.offsetX, PlayerAnimation.offsetY + 10, PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10,
                        obj.x, obj.y, Actor.tileWidth, Actor.tileHeight))  {
                    falling = false;
                    break;

                } else falling = true;

            }
        }

        // -------------------------------------

        if (falling) PlayerAnimation.enabled = false;


        // bannerX moves 15 px a tick from minus the frame width and stops at centerX; with width 150
        // and centerX 120 it arrives after 18 ticks.
        if (bannerX >= centerX) bannerX = centerX;

        // Once the player is disabled with lives left, sinking is set; sinking skips the save on
        // soft-key exit and paints tiles over the player.
        if (!PlayerAnimation.enabled && (lives > 0) )
            PlayerAnimation.sinking = true;



    }

    public final void paint(Graphics g) {

        g.setColor(0  );
        g.fillRect(0, 0, screenWidth, screenHeight);

        // After translate, world drawing shifts with the camera; anything drawn at an offset minus
        // cameraX or cameraY lands at a fixed screen position, which keeps the background and HUD
        // in place.
        g.translate(cameraX, cameraY);

        // Background

        for (int c = 0; c <= tileCount + 1; c++) {
            g.drawImage(Images.underground, c * tileWidth - cameraX, (screenHeight - tileHeight - cameraY), 0);
        }

        if (sprites.size() > 0) {
            for (int i = 0; i < sprites.size(); i++) {
                if (((GameObject) sprites.elementAt(i)).type == 12)
                    ((GameObject) sprites.elementAt(i)).paint(g);
            }
        }

        if (!PlayerAnimation.sinking) TileMap.paintTiles(g);

        Fonts.smallFont.drawString(g, Texts.pointLabel + " " + score,
                10 - cameraX, 5 - cameraY, 0);

        Fonts.smallFont.drawString(g, Texts.levelLabel + " " + level,
                screenWidth / 2 - cameraX, 5 - cameraY, 2);

        Fonts.smallFont.drawString(g, coinsTaken + "/" + LevelLoader.coinCount, screenWidth - 20 - cameraX, 5 - cameraY, 1);
        g.drawImage(Images.mission, screenWidth - 10 - cameraX, 13 - cameraY, Graphics.HCENTER | Graphics.VCENTER);

        // One heart fewer than lives is drawn: 4 lives show 3 hearts, and 1 or 0 lives show none.
        for (int i = 0; i < (lives - 1); i++) {
            g.drawImage(Images.heart, 5 + (i * (Images.heart.getWidth() + 3)) - cameraX, (screenHeight - 5 - Images.heart.getHeight()) - cameraY, 0);
        }

        if (sprites.size() > 0) {
            for (int i = 0; i < sprites.size(); i++) {
                if (((GameObject) sprites.elementAt(i)).type != 12)
                    ((GameObject) sprites.elementAt(i)).paint(g);
            }
        }

        if (PlayerAnimation.enabled)
            player.paint(g);

        // When sinking, tiles are painted after the player so they cover it; otherwise tiles go
        // first and the player on top.
        if (PlayerAnimation.sinking) {
             player.paint(g);
            TileMap.paintTiles(g);
        }

        // Buttons Code ---------------------------
        if (!paused && !waitingToStart) {
            g.drawImage(Images.gIcon, (screenWidth / 2) - (Images.gIcon.getWidth() / 2)
                    - cameraX, (screenHeight - Images.gIcon.getHeight() - 2 ) - cameraY, 0);

            Fonts.smallFont.drawString(g, Texts.backLabel, screenWidth - Fonts.smallFont.stringWidth(Texts.backLabel)
                    - 5 - cameraX, (screenHeight - Fonts.smallFont.getHeight() - 2) - cameraY, 0);
        } else if (paused) {
            // Only the up arrow image is used; the others are transforms of it. Top and
            // bottom arrows move by pulseTimer in opposite directions, left and right by
            // blinkTimer.
            Fonts.smallFont.drawString(g, Texts.backLabel, (screenWidth / 2) - (Fonts.smallFont.stringWidth(Texts.backLabel) / 2)
                    - cameraX, (screenHeight - Fonts.smallFont.getHeight() - 2) - cameraY, 0);

            // TOP ARROW

            g.drawRegion( Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_NONE,
                    screenWidth / 2 - Images.arrowUp.getWidth() / 2 - cameraX, 10 - cameraY + pulseTimer, 0);

            // BOTTOM ARROW

            g.drawRegion( Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_MIRROR_ROT180,
                    screenWidth / 2 - Images.arrowUp.getWidth() / 2 - cameraX, screenHeight - 10 - cameraY - Images.arrowUp.getHeight() - pulseTimer, 0);

            // LEFT ARROW

            g.drawRegion( Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_MIRROR_ROT270,
                    10 + blinkTimer - cameraX, screenHeight / 2 -
                    Images.arrowUp.getHeight() / 2 - cameraY, 0);

            // RIGHT ARROW

            g.drawRegion( Images.arrowUp, 0, 0, Images.arrowUp.getWidth(), Images.arrowUp.getHeight(), Sprite.TRANS_ROT90,
                    screenWidth - Images.arrowUp.getWidth() / 2 - 10 - blinkTimer - cameraX, screenHeight / 2 -
                    Images.arrowUp.getHeight() / 2 - cameraY, 0);

        }

        // -------------------------------------

        // If in cinematic mode then show the bars

        if (cinematic) {
            g.setColor(0xB69249);
            g.fillRect(0 - cameraX, 0 - cameraY, screenWidth, barHeight);
            g.fillRect(0 - cameraX, (screenHeight - barHeight) - cameraY, screenWidth, barHeight);
        }

        if (waitingToStart) {
            g.drawImage(Images.textFrame, bannerX - cameraX, centerY - cameraY, Graphics.HCENTER | Graphics.VCENTER);
            Fonts.largeFont.drawString(g, Texts.startHint, bannerX - cameraX, centerY - cameraY, 2);
        }

        // The lose overlay takes its horizontal position from bannerX.
        if (lives == 0) {
            g.drawImage(Images.textFrame, bannerX - cameraX, centerY - cameraY, Graphics.HCENTER | Graphics.VCENTER);
            Fonts.largeFont.drawString(g, Texts.loseMessage, bannerX - cameraX, (centerY - 15) - cameraY, 2);
            Fonts.largeFont.drawString(g, Texts.backKeyHint, bannerX - cameraX, (centerY + 5) - cameraY, 2);
            Fonts.smallFont.drawString(g, Texts.backLabel, screenWidth - Fonts.smallFont.stringWidth(Texts.backLabel)
                    - 5 - cameraX, (screenHeight - Fonts.smallFont.getHeight() - 2) - cameraY, 0);

        }

    }

}
