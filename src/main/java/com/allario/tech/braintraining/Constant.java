package com.allario.tech.braintraining;

import java.util.Arrays;

public class Constant {
    public static final String LevelOne = "levelOne";
    public static final String LevelTwo = "levelTwo";
    public static final String LevelThree = "levelThree";
    public static final String LevelFour = "levelFour";
    public static final String LevelFive = "levelFive";
    public static final String LevelSix = "levelSix";
    public static final String LevelQuick = "levelQuick";

    /**
     * The level number, 1 for "levelOne" up to 6 for "levelSix", of a name that the level pickers
     * send under "levelQuick".
     */
    public static int levelNumber(String levelName) {
        return Arrays.asList(LevelOne, LevelTwo, LevelThree, LevelFour, LevelFive, LevelSix).indexOf(levelName) + 1;
    }
    public static boolean isUpdate = false;
    /**
     * These game keys select a game's stored progress and medals in DatabaseHelper, so writers and
     * readers must pass the same string.
     */
    public static final String GameMemoryPower = "gameMemoryPower";
    public static final String GameLeftRight = "gameLeftRight";
    public static final String GameQuickTap = "gameQuickTap";



}
