/*
 * Models one 24-pixel map tile held in TileMap.tiles and drives it through three calls: update
 * each frame, activate to react by type, and render to draw it. update moves types 11 and 12 one
 * pixel per call as horizontal and vertical platforms. Each bounces inside a three-slot range set
 * by neighbouring tiles found by exact grid matches, and shifts PlayerAnimation.offsetX/offsetY
 * along while the player rides. A type 6 tile that activate marks as carrying runs a timed
 * animation, adds six GameObjects, then changes type or is parked at -1000,-1000. All three
 * methods read and write shared Game flags and other tiles by their index in TileMap.tiles.
 */
import javax.microedition.lcdui.Graphics;

public final class Actor {

    /**
     * Tile size in pixels, shared by all instances; neighbour matching, travel ranges and
     * sprite-sheet offsets are all computed from it.
     */
    static int tileWidth = 24;
    static int tileHeight = 24;
    int x;
    int y;
    int type;
    /**
     * Set once in the constructor from the starting position and not updated when x or y change;
     * LevelLoader uses them to place the player and items.
     */
    int centerX;
    int centerY;

    /**
     * True from activate on a type 6 tile until timer reaches 36; while true the timer advances
     * and render draws the two-tile-high animation strip instead of the tile image.
     */
    private boolean carrying;
    /**
     * Row of the animation strip, 0 to 3, chosen from timer thresholds in update.
     */
    private int frame;
    private int timer;

    /**
     * Indices into TileMap.tiles, -1 until found: left/right same-row neighbours and the type 3
     * tile below a horizontal platform, the tile above, the type 3 tile below and any other tile
     * below a vertical platform; they stay valid only while the list keeps its order.
     */
    private int leftIndex;
    private int rightIndex;
    private int blockIndex;
    private int linkedIndex;
    private int supportIndex;
    private int nextIndex;

    /**
     * First position of a platform, recorded on its first update and -1 before; used as the travel
     * range when no neighbour bounds it and as a draw position in render.
     */
    private int startX;
    private int startY;
    /**
     * Pixel coordinate of a bounding neighbour, copied when its index is found; -1 means no bound
     * on that side.
     */
    private int leftEdge;
    private int rightEdge;
    private int topEdge;
    private int bottomEdge;

    /**
     * false moves right for type 11 or down for type 12; true moves the other way.
     */
    private boolean reversed;
    private boolean reversedVertical;
    /**
     * riding is set by activate on a platform and cleared when the player touches another tile;
     * landed is set on a vertical platform's first downward step.
     */
    private boolean riding;
    private boolean landed;

    /**
     * Tile found directly above a horizontal platform, used by render to draw its image at startX.
     */
    private int aboveIndex;

    public Actor(int type, int x, int y) {
        timer = 0;
        leftIndex = -1;
        rightIndex = -1;
        blockIndex = -1;
        linkedIndex = -1;
        supportIndex = -1;
        nextIndex = -1;
        startX = -1;
        startY = -1;
        leftEdge = -1;
        rightEdge = -1;
        topEdge = -1;
        bottomEdge = -1;
        aboveIndex = -1;
        this.type = type;
        this.x = x;
        this.y = y;
        // Integer halves: with x 48 and tileWidth 24, centerX is 60.
        centerX = this.x + tileWidth / 2;
        centerY = this.y + tileHeight / 2;
        carrying = false;
        riding = false;
        landed = false;
        reversedVertical = false;
        reversed = false;
    }

    public final void update() {
        int index;
        Actor tile2;
        int tIndex;

        // While the game waits to start nothing moves and the timer does not advance.
        if (Game.waitingToStart) {
            return;
        }

        Actor a = this;
        // carrying is set only by activate on a type 6 tile, so only such a tile counts up and
        // reaches the timer thresholds below.
        if (a.carrying) {
            a.timer++;
        }

        // horizontally moving platform
        if (a.type == 11) {
            // Recorded on the first update that gets past the waiting check, before any movement.
            if (a.startX == -1) {
                a.startX = a.x;
            }

            // The search runs on every update, but each index is taken only while still -1, so the
            // first match stays; matches need exact pixel equality, so a neighbour is found only
            // when x lines up with it exactly.
            if (TileMap.tiles.size() > 0) {
                for (index = 0; index < TileMap.tiles.size(); index++) {
                    if (((Actor) TileMap.tiles.elementAt(index)).x == a.x && ((Actor) TileMap.tiles.elementAt(index)).y == a.y - tileHeight && a.aboveIndex == -1) {
                        a.aboveIndex = index;
                    }

                    // Left neighbour: a tile whose right edge meets this tile's left edge in the
                    // same row, skipping types 7, 9 and 3.
                    if (((Actor) TileMap.tiles.elementAt(index)).x + tileWidth == a.x && ((Actor) TileMap.tiles.elementAt(index)).y == a.y && a.leftEdge == -1 && ((Actor) TileMap.tiles.elementAt(index)).type != 7 && ((Actor) TileMap.tiles.elementAt(index)).type != 9 && ((Actor) TileMap.tiles.elementAt(index)).type != 3) {
                        a.leftIndex = index;
                        a.leftEdge = ((Actor) TileMap.tiles.elementAt(index)).x;
                    }

                    if (((Actor) TileMap.tiles.elementAt(index)).x == a.x + tileWidth && ((Actor) TileMap.tiles.elementAt(index)).y == a.y && a.rightEdge == -1 && ((Actor) TileMap.tiles.elementAt(index)).type != 7 && ((Actor) TileMap.tiles.elementAt(index)).type != 9 && ((Actor) TileMap.tiles.elementAt(index)).type != 3) {
                        a.rightEdge = ((Actor) TileMap.tiles.elementAt(index)).x;
                        a.rightIndex = index;
                    }

                    // The break ends the scan, so tiles after the type 3 tile below are not
                    // checked on this update.
                    if (((Actor) TileMap.tiles.elementAt(index)).x == a.x && ((Actor) TileMap.tiles.elementAt(index)).y == a.y + tileHeight && a.blockIndex == -1 && ((Actor) TileMap.tiles.elementAt(index)).type == 3) {
                        a.blockIndex = index;
                        break;
                    }
                }
            }

            // Moves one pixel per update in the direction chosen on the previous update; the
            // player is shifted too so it stays on a ridden platform.
            if (a.reversed) {
                a.x--;
                if (a.riding) {
                    PlayerAnimation.offsetX--;
                }
            }

            if (!a.reversed) {
                a.x++;
                if (a.riding) {
                    PlayerAnimation.offsetX++;
                }
            }

            // Keeps the type 3 tile under the platform at the platform's new x.
            if (a.blockIndex != -1) {
                ((Actor) TileMap.tiles.elementAt(a.blockIndex)).x = a.x;
            }
        }

        // vertically moving platform
        if (a.type == 12) {
            if (a.startY == -1) {
                a.startY = a.y;
            }

            if (TileMap.tiles.size() > 0) {
                for (index = 0; index < TileMap.tiles.size(); index++) {
                    // Tile of any type whose bottom edge meets this tile's top edge.
                    if (((Actor) TileMap.tiles.elementAt(index)).x == a.x && ((Actor) TileMap.tiles.elementAt(index)).y + tileHeight == a.y && a.topEdge == -1) {
                        a.topEdge = ((Actor) TileMap.tiles.elementAt(index)).y;
                        a.linkedIndex = index;
                    }

                    if (((Actor) TileMap.tiles.elementAt(index)).x == a.x && ((Actor) TileMap.tiles.elementAt(index)).y == a.y + tileHeight && a.supportIndex == -1 && ((Actor) TileMap.tiles.elementAt(index)).type == 3) {
                        a.supportIndex = index;
                    }

                    // A non-type-3 tile directly below bounds the travel and also ends the scan.
                    if (((Actor) TileMap.tiles.elementAt(index)).x == a.x && ((Actor) TileMap.tiles.elementAt(index)).y == a.y + tileHeight && a.bottomEdge == -1 && ((Actor) TileMap.tiles.elementAt(index)).type != 3) {
                        a.bottomEdge = ((Actor) TileMap.tiles.elementAt(index)).y;
                        a.nextIndex = index;
                        break;
                    }
                }
            }

            if (a.reversedVertical) {
                a.y--;
                if (a.riding) {
                    PlayerAnimation.offsetY--;
                }
            }

            if (!a.reversedVertical) {
                a.y++;
                if (a.riding) {
                    PlayerAnimation.offsetY++;
                }

                // startY was set at the top of this branch, so landed becomes true on the first
                // downward step and never clears.
                if (a.startY != -1) {
                    a.landed = true;
                }
            }

            // Keeps the type 3 support tile directly under the moved platform.
            if (a.supportIndex != -1) {
                ((Actor) TileMap.tiles.elementAt(a.supportIndex)).y = a.y + tileHeight;
            }
        }

        // Rows change at timer 9, 18 and 27; before 9, frame keeps its old value, which is 3 after
        // an earlier finished animation.
        if (a.timer == 9) {
            a.frame = 0;
        }

        if (a.timer == 18) {
            a.frame = 1;
        }

        if (a.timer == 27) {
            a.frame = 2;
        }

        if (a.timer == 35) {
            // Six GameObjects are added at fixed pixel offsets from the tile's corner.
            Game.sprites.addElement(new GameObject(1, a.x + 10, a.y + 14, 0, 3));
            Game.sprites.addElement(new GameObject(2, a.x + 13, a.y + 10, 0, 3));
            Game.sprites.addElement(new GameObject(3, a.x, a.y, 0, 3));
            Game.sprites.addElement(new GameObject(4, a.x, a.y + 12, 0, 3));
            Game.sprites.addElement(new GameObject(5, a.x, a.y + 14, 0, 3));
            Game.sprites.addElement(new GameObject(5, a.x + 8, a.y + 5, 0, 3));
        }

        if (a.timer == 36) {
            // Ending the animation: carrying and timer reset, so this tile stops counting until
            // activated again.
            a.frame = 3;
            a.carrying = false;
            a.timer = 0;
            // When the animation ends, the tile becomes a new type based on the tile directly
            // above (y - tileHeight): 6 not carrying gives 7, types 1, 2, 11 or 12 give 3, and 8 gives 9.
            for (tIndex = 0; tIndex < TileMap.tiles.size(); tIndex++) {
                if (((Actor) TileMap.tiles.elementAt(tIndex)).x == a.x && ((Actor) TileMap.tiles.elementAt(tIndex)).y == a.y - tileHeight) {
                    if (((Actor) TileMap.tiles.elementAt(tIndex)).type == 6 && !((Actor) TileMap.tiles.elementAt(tIndex)).carrying) {
                        a.type = 7;
                        break;
                    }

                    if (((Actor) TileMap.tiles.elementAt(tIndex)).type == 2 || ((Actor) TileMap.tiles.elementAt(tIndex)).type == 1 || ((Actor) TileMap.tiles.elementAt(tIndex)).type == 11 || ((Actor) TileMap.tiles.elementAt(tIndex)).type == 12) {
                        a.type = 3;
                        break;
                    }

                    if (((Actor) TileMap.tiles.elementAt(tIndex)).type == 8) {
                        a.type = 9;
                        break;
                    }
                }
            }

            // tIndex equals the list size only when no rule broke the loop: no tile above, or one
            // of another type such as a type 6 still carrying. The type then stays as it was and
            // the tile moves to -1000,-1000, the same off-map spot activate uses and render checks
            // for.
            if (tIndex == TileMap.tiles.size()) {
                a.x = -1000;
                a.y = -1000;
            }
        }

        // Bounce test runs after the move. With a left neighbour at leftEdge 48, the platform
        // turns forward at x 72 and back at x 120, sweeping the three slots from 72 to 144.
        if (a.type == 11) {
            if (a.leftEdge != -1) {
                if (a.x <= a.leftEdge + tileWidth) {
                    a.reversed = false;
                }

                if (a.x + tileWidth >= a.leftEdge + tileWidth + 3 * tileWidth) {
                    a.reversed = true;
                }
            } else {
                if (a.rightEdge != -1) {
                    // With only a right neighbour at rightEdge 144, it turns back at x 120 and
                    // forward at x 72, the three slots left of the neighbour.
                    if (a.x + tileWidth >= a.rightEdge) {
                        a.reversed = true;
                    }

                    if (a.x <= a.rightEdge - 3 * tileWidth) {
                        a.reversed = false;
                    }
                } else {
                    if (a.leftIndex == -1 && a.rightIndex == -1) {
                        // No neighbour: the platform travels between startX and startX + 48.
                        if (a.x + tileWidth >= a.startX + 3 * tileWidth) {
                            a.reversed = true;
                        }
                        if (a.x <= a.startX) {
                            a.reversed = false;
                        }
                    }
                }
            }
        }

        // Same three-slot rule vertically: with topEdge 48 it runs between y 72 and y 120; with
        // only bottomEdge 144 it turns at y 120 and y 72; otherwise between startY and startY +
        // 48.
        if (a.type == 12) {
            if (a.linkedIndex != -1) {
                if (a.y <= a.topEdge + tileHeight) {
                    a.reversedVertical = false;
                }

                if (a.y >= a.topEdge + 3 * tileHeight) {
                    a.reversedVertical = true;
                }
            } else {
                if (a.nextIndex != -1) {
                    if (a.y + tileHeight >= a.bottomEdge) {
                        a.reversedVertical = true;
                    }

                    if (a.y <= a.bottomEdge - 3 * tileHeight) {
                        a.reversedVertical = false;
                    }
                } else {
                    if (a.linkedIndex == -1 && a.nextIndex == -1) {
                        if (a.y + tileHeight >= a.startY + 3 * tileHeight) {
                            a.reversedVertical = true;
                        }

                        if (a.y <= a.startY) {
                            a.reversedVertical = false;
                        }
                    }
                }
            }
        }

        // Each call resets the flag before testing, so it holds the result of the most recent
        // update call.
        Game.shieldActive = false;

        for (index = 0; index < TileMap.tiles.size(); index++) {
            tile2 = (Actor) TileMap.tiles.elementAt(index);

            // The player box here and below is frameWidth wide, centred on offsetX, and spans
            // offsetY + 10 to offsetY + frameHeight / 2; the flag is raised only when this tile is
            // not type 7, 9 or 3.
            if (GameUtil.isInside(a.x, a.y, tileWidth, tileHeight, tile2.x, a.y, tileWidth, tileHeight) && GameUtil.cornerTouches(PlayerAnimation.offsetX - PlayerAnimation.frameWidth / 2, PlayerAnimation.offsetY + 10, PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10, tile2.x, tile2.y, tileWidth, tileHeight) && a.type != 7 && a.type != 9 && a.type != 3) {
                Game.shieldActive = true;
            }

            // Touching any non-platform tile ends riding, so the platform stops moving the player;
            // the break also skips the shield test for the remaining tiles on this call.
            if (a.riding && GameUtil.cornerTouches(PlayerAnimation.offsetX - PlayerAnimation.frameWidth / 2, PlayerAnimation.offsetY + 10, PlayerAnimation.frameWidth, PlayerAnimation.frameHeight / 2 - 10, tile2.x, tile2.y, tileWidth, tileHeight) && tile2.type != 11 && tile2.type != 12) {
                a.riding = false;
                break;
            }
        }
    }

    /**
     * Types other than 3, 6, 9, 11 and 12 do nothing.
     */
    public final void activate() {
        int index;

        switch (type) {
            case 3:
                // Game.invulnerable ends true if any overlapping tile has type 6, 8, 2, 1, 11 or
                // 12 and false if none does, and is left unchanged when the list is empty; this
                // tile is type 3, so it never matches itself.
                if (TileMap.tiles.size() > 0) {
                    for (index = 0; index < TileMap.tiles.size(); index++) {
                        if (GameUtil.intersectsEdge(x - tileWidth / 2, y - tileHeight / 2, tileWidth, tileHeight, ((Actor) TileMap.tiles.elementAt(index)).x - tileWidth / 2, ((Actor) TileMap.tiles.elementAt(index)).y - tileHeight / 2, tileWidth, tileHeight) && (((Actor) TileMap.tiles.elementAt(index)).type == 6 || ((Actor) TileMap.tiles.elementAt(index)).type == 8 || ((Actor) TileMap.tiles.elementAt(index)).type == 2 || ((Actor) TileMap.tiles.elementAt(index)).type == 1 || ((Actor) TileMap.tiles.elementAt(index)).type == 11 || ((Actor) TileMap.tiles.elementAt(index)).type == 12)) {
                            Game.invulnerable = true;
                            break;
                        }
                        Game.invulnerable = false;
                    }
                }
                break;

            case 6:
                // Starts the update timer; calling again while carrying does not restart it. A
                // type 7 tile directly below is moved off-map to -1000,-1000.
                carrying = true;
                if (TileMap.tiles.size() > 0) {
                    for (index = 0; index < TileMap.tiles.size(); index++) {
                        if (((Actor) TileMap.tiles.elementAt(index)).x == x && ((Actor) TileMap.tiles.elementAt(index)).y == y + tileHeight && ((Actor) TileMap.tiles.elementAt(index)).type == 7) {
                            ((Actor) TileMap.tiles.elementAt(index)).x = -1000;
                            ((Actor) TileMap.tiles.elementAt(index)).y = -1000;
                            break;
                        }
                    }
                }
                break;

            case 9:
                if (TileMap.tiles.size() > 0) {
                    for (index = 0; index < TileMap.tiles.size(); index++) {
                        // Same rule as type 3, but only types 6, 8, 2 and 1 count; platforms do
                        // not.
                        if (GameUtil.intersectsEdge(((Actor) TileMap.tiles.elementAt(index)).x - tileWidth / 2, ((Actor) TileMap.tiles.elementAt(index)).y - tileHeight / 2, tileWidth, tileHeight, x - tileWidth / 2, y - tileHeight / 2, tileWidth, tileHeight) && (((Actor) TileMap.tiles.elementAt(index)).type == 6 || ((Actor) TileMap.tiles.elementAt(index)).type == 8 || ((Actor) TileMap.tiles.elementAt(index)).type == 2 || ((Actor) TileMap.tiles.elementAt(index)).type == 1)) {
                            Game.invulnerable = true;
                            break;
                        }
                        Game.invulnerable = false;
                    }
                }
                break;

            case 11:
            case 12:
                // riding makes update move the player with this platform until the player touches
                // another tile.
                Game.onPlatform = true;
                riding = true;
                break;
        }
    }

    public final void render(Graphics g) {
        Actor a = this;
        // Once a vertical platform has moved down, the image for the type of the tile above it is
        // drawn at its starting y; types other than 2, 6 and 8 draw nothing, and a type 6 tile
        // parked at x -1000 is skipped.
        if (a.landed && a.linkedIndex != -1) {
            switch (((Actor) TileMap.tiles.elementAt(a.linkedIndex)).type) {
                case 2:
                    g.drawImage(Images.green, a.x, a.startY, 0);
                    break;
                case 6:
                    if (((Actor) TileMap.tiles.elementAt(a.linkedIndex)).x != -1000) {
                        g.drawImage(Images.crack, a.x, a.startY, 0);
                    }
                    break;
                case 8:
                    g.drawImage(Images.door, a.x, a.startY, 0);
                    break;
            }
        }

        // Same for a horizontal platform at startX, using the tile recorded in aboveIndex.
        if (a.aboveIndex != -1) {
            switch (((Actor) TileMap.tiles.elementAt(a.aboveIndex)).type) {
                case 2:
                    g.drawImage(Images.green, a.startX, a.y, 0);
                    break;
                case 6:
                    if (((Actor) TileMap.tiles.elementAt(a.aboveIndex)).x != -1000) {
                        g.drawImage(Images.crack, a.startX, a.y, 0);
                    }
                    break;
                case 8:
                    g.drawImage(Images.door, a.startX, a.y, 0);
                    break;
            }
        }

        // A platform with no type 3 tile under it gets the green image in the slot below; && binds
        // tighter than ||, so each type is paired with its own index.
        if (a.blockIndex == -1 && a.type == 11 || a.supportIndex == -1 && a.type == 12) {
            g.drawImage(Images.green, a.x, a.y + tileHeight, 0);
        }

        if (a.carrying) {
            // tileUpDown is a column of 24 x 48 frames, so frame 2 starts at y 96; tile is a
            // column of 24 x 24 images, one per type, so type 7 starts at y 168.
            g.drawRegion(Images.tileUpDown, 0, a.frame * (tileHeight << 1), tileWidth, tileHeight << 1, 0, a.x, a.y, 0);
        } else {
            g.drawRegion(Images.tile, 0, a.type * tileHeight, tileWidth, tileHeight, 0, a.x, a.y, 0);
        }
    }
}
