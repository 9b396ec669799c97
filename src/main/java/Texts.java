/*
 * Holds every user-facing string and the title image as static fields, filled by loadStrings
 * according to language. language is private and set only at its declaration, so loadStrings
 * always takes case 2; case 1 fills the same fields with English text. Until loadStrings runs, the
 * string fields and titleImage are null and helpPages holds two null slots, so it must be called
 * before any screen reads them.
 */
import javax.microedition.lcdui.Image;

public final class Texts {

    /**
     * Selects the branch in loadStrings; a value other than 1 or 2 would leave every field unset.
     */
    private static int language = 2;
    public static String yesLabel;
    public static String noLabel;
    public static String levelLabel;
    public static String pointLabel;
    public static String soundPrompt;
    /**
     * Created with two null slots at class load; loadStrings fills both, and HelpScreen indexes it
     * with page 0 or 1.
     */
    public static String[][] helpPages = new String[2][];
    /**
     * menuItems has five entries and replayMenuItems six, in both languages.
     */
    public static String[] menuItems;
    public static String[] replayMenuItems;
    public static String winMessage;
    public static String loseMessage;
    public static String backKeyHint;
    public static String helpTitle;
    public static String pointTitle;
    public static String playerPrefix;
    public static String nextLabel;
    public static String prevLabel;
    public static String backLabel;
    public static String startHint;
    public static Image titleImage;

    public static void loadStrings() {
        // Both branches assign the same set of fields, so screens see the same members whichever
        // language is chosen.
        switch (language) {
            case 2:
                yesLabel = "C\u00f3";
                noLabel = "Kh\u00f4ng";
                levelLabel = "M\u00e0n:";
                pointLabel = "\u0110i\u1ec3m:";
                soundPrompt = "B\u1eacT \u00c2M THANH?";
                helpTitle = "H\u01af\u1edaNG D\u1eaaN";
                pointTitle = "\u0110I\u1ec2M CAO";
                playerPrefix = "V\u1ecb Tr\u00ed ";
                menuItems = new String[]{
                        "CH\u01a0I M\u1edaI", "\u0110I\u1ec2M CAO", "H\u01af\u1edaNG D\u1eaaN", "GAME KH\u00c1C", "THO\u00c1T"
                };
                replayMenuItems = new String[]{
                        "CH\u01a0I M\u1edaI", "CH\u01a0I TI\u1ebeP", "XEM \u0110I\u1ec2M", "H\u01af\u1edaNG D\u1eaaN", "GAME KH\u00c1C", "THO\u00c1T"
                };
                winMessage = "B\u1ea1n \u0111\u00e3 TH\u1eaeNG";
                loseMessage = "B\u1ea1n \u0111\u00e3 THUA";
                backKeyHint = "Nh\u1ea5n Tr\u1edf V\u1ec1 \u0111\u1ec3 quay v\u1ec1 Menu";
                nextLabel = "Ti\u1ebfp";
                prevLabel = "Tr\u01b0\u1edbc";
                backLabel = "Tr\u1edf V\u1ec1";
                helpPages[0] = new String[]{
                        "S\u1eed d\u1ee5ng c\u00e1c ph\u00edm OK (5) \u0111\u1ec3 xem camera",
                        "l\u00ean(2), xu\u1ed1ng(8), tr\u00e1i(4), ph\u1ea3i(6) \u0111\u1ec3",
                        "di chuy\u1ec3n ch\u00fa th\u1ecf ho\u00e0n th\u00e0nh",
                        "nhi\u1ec7m v\u1ee5 \u0103n h\u1ebft nh\u1eefng \u0111\u1ed3ng ti\u1ec1n",
                        "xu. Sau khi ho\u00e0n th\u00e0nh nhi\u1ec7m",
                        "v\u1ee5, c\u1ee7 c\u00e0 r\u1ed1t s\u1ebd xu\u1ea5t hi\u1ec7n",
                        "H\u00e3y l\u1ea5y c\u1ee7 c\u00e0 r\u1ed1t \u0111\u1ec3 ch\u00fa th\u1ecf",
                        "mang v\u1ec1 cho m\u1eb9 c\u1ee7a m\u00ecnh nh\u00e9"
                };
                helpPages[1] = new String[]{
                        "H\u00e3y c\u1ea9n th\u1eadn v\u1edbi nh\u1eefng t\u1ea3ng",
                        "\u0111\u00e3 n\u1ee9t s\u1eb5n v\u00e0  nh\u1eefng t\u1ea3ng \u0111\u00e1",
                        "di chuy\u1ec3n nh\u00e9. C\u1ed1 g\u1eafng l\u1ea5y ",
                        "h\u1ebft c\u00e0 r\u1ed1t \u0111\u1ec3 l\u00e0m vui l\u00f2ng",
                        "th\u1ecf m\u1eb9 nh\u00e9",
                        "Phi\u00ean b\u1ea3n 1.0"
                };
                startHint = "Nh\u1ea5n ph\u00edm 5 \u0111\u1ec3 b\u1eaft \u0111\u1ea7u";
                // Each language loads its own title image from the resource root through
                // GameUtil.loadImage.
                titleImage = GameUtil.loadImage("/V.png");
                break;
            case 1:
                yesLabel = "Yes";
                noLabel = "No";
                levelLabel = "Level:";
                pointLabel = "Point:";
                soundPrompt = "ENABLE SOUND?";
                menuItems = new String[]{
                        "NEW GAME", "HIGHT SCORE", "HELP", "OTHER GAMES", "EXIT"
                };
                replayMenuItems = new String[]{
                        "NEW GAME", "REPLAY", "POINT", "HELP", "OTHER GAMES", "EXIT"
                };
                winMessage = "YOU WIN";
                loseMessage = "GAME OVER";
                backKeyHint = "Press Back key to back menu";
                helpTitle = "HELP";
                pointTitle = "POINT";
                playerPrefix = "Player ";
                helpPages[0] = new String[]{
                        "Use the up(2),down(8),left(a),right(6) to move, ok(5) to view camera",
                        "the rabbit ate complete the",
                        "task but coin. After completing",
                        "the task, out of carot will",
                        "appear. Or get out of the",
                        "rabbit carot to bring about",
                        "his mother at home",
                        "Version 1.0"
                };
                helpPages[1] = new String[]{
                        "Be careful with broken stones",
                        "and rocks ready to move",
                        " Try to get all carot will not",
                        "his mother will be sad"
                };
                nextLabel = "Next";
                prevLabel = "Pre";
                backLabel = "Back";
                startHint = "Press FIRE key to start";
                titleImage = GameUtil.loadImage("/E.png");
                break;
        }
    }
}
