/*
 * Maps each ConnClass.Cammands constant to a dense case number by ordinal, so a caller can index
 * caseNumberByOrdinal with a constant's ordinal() and get a number from 1 to 52 for a listed
 * constant or 0 for any other. The array is sized and filled only during static initialization:
 * the field initializer runs first, then the static block writes one slot per listed constant.
 * Each write stands in its own try block, so one missing constant leaves its slot at 0 without
 * stopping the others. Each of the 52 listed constants gets a different number, so no two nonzero
 * slots hold the same value.
 */
package com.pelterel.amrannet;

/**
 * Lookup table from a ConnClass.Cammands constant's ordinal to a small number from 1 to 52. It is
 * filled once, when this class is first initialized.
 */
class ConnectClass$63 {
    /**
     * Sized from values().length so every ordinal is a valid index, and Java fills the new array
     * with 0, which is the value any unlisted constant keeps. This initializer must stay above the
     * static block, because static initializers run in textual order and the block indexes this
     * array.
     */
    static final int[] caseNumberByOrdinal = new int[ConnClass.Cammands.values().length];

    static {
        // NoSuchFieldError is thrown if the Cammands class loaded at run time has no constant by
        // this name. Catching it here keeps that slot at 0 and lets the rest of the block run,
        // which one shared try around all the writes would not do.
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000053.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000054.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers follow the order of these statements, not the digits in the names:
            // CMD0000000060 gets 3 here, before CMD0000000055 gets 4.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000060.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000055.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000056.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000057.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            // CMD0000000000 has the lowest name but gets 7 because it is the seventh statement, so
            // a lookup of its ordinal returns 7.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000000.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000052.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000036.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000037.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000032.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000005.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000006.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000007.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000031.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000050.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // CMD0000000075 sits between CMD0000000050 (16) and CMD0000000051 (18). Each value is
            // written as a literal, so moving a statement renumbers nothing else.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000075.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000051.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000076.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000009.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000010.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000011.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000025.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000058.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000059.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000012.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000013.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000014.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000015.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000017.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Adding a constant means a new try block with the next unused number, 53, because
            // reusing a number would make two constants read the same value.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000081.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000023.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000024.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000019.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000020.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000021.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000022.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            // A slot left at 0 by a caught NoSuchFieldError reads the same as a constant that was
            // never listed.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000065.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000027.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000080.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000038.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000035.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000042.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000043.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000044.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            // CMD0000000090 gets 46 and CMD0000000082 to CMD0000000087 get 47 to 52, so each value
            // from 1 to 52 is used exactly once across the block.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000090.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000082.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000083.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000084.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000085.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000086.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            // This last write sets the maximum value, 52. After the block ends, every slot holds
            // either 0 or a number from 1 to 52.
            caseNumberByOrdinal[ConnClass.Cammands.CMD0000000087.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
    }
}
