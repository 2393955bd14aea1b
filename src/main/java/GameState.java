/**
 * Static fields that other classes read and write directly, with no instance needed. The hourglass
 * canvas sets loaded on its first paint. The menu's worker thread spins until it sees loaded,
 * opens the chosen screen, then clears it again. An entered code must match an entry of levelCodes
 * exactly, case included. A match at index i sets level to i+1, so the first entry gives level 1
 * and the last gives level 20.
 */
class GameState{
        
        public static boolean loaded = false;
        public static boolean pending = false;       
        public static int level = 0;
        public static int bestLevel = 0;
        public static int lastLevel = 0;
        public static int startSpeed = 3;
        public static int startLevel = 1;
        public static String[] levelCodes = {"ONE", //1
                                            "TwO", //2
                                            "tHREe", //3
                                            "Nr4", //4
                                            "5e", //5
                                            "666", //6
                                            "7:en", //7
                                            "8eight", //8
                                            "n!ne", //9
                                            "OhYea", //10
                                            "WoW", //11
                                            "On12", //12
                                            "13teen", //13
                                            "almost", //14
                                            "there", //15
                                            "keep it up", //16
                                            "-17-", //17
                                            "e!ghteen",//18
                                            "Master", //19
                                            "THE FINAL" //20
                                            };
}
