/*
 * Groups String constants into a top-level interface with ten nested String groups, plus one
 * nested interface of int indices. Every String field is filled by a call to
 * StringDecoder.emptyString, so none of them is a compile-time constant. Code that reads one
 * reaches the field at run time, and the first such read initializes the declaring interface,
 * which runs each of its initializers in declaration order. Nested interfaces are initialized
 * independently of each other and of StringConstants, so reading one group runs no decoding calls
 * for the others. The int group behaves differently because its values are literals.
 */
package unnamed;

/**
 * String constants, each one decoded through StringDecoder when its interface is initialized.
 */
public interface StringConstants {
    /**
     * Like every interface field, this one is implicitly public, static and final. A class that
     * implements StringConstants sees this Text1 under its simple name. Each nested group's Text1
     * must be qualified, as in SettingsKeys.Text1, because the nested declarations live in
     * separate scopes and do not clash with this one.
     */
    String Text1 = StringDecoder.emptyString("");
    
    /**
     * Holds sixteen keys, all initialized together the first time any of them is read. Because the
     * values come from a method call, they cannot serve as switch case labels or annotation
     * element values, since both require compile-time constants.
     */
    interface SettingsKeys {
        /**
         * If this call or any later one in the group throws, initialization of SettingsKeys fails
         * with ExceptionInInitializerError. Every later access to the group then fails with
         * NoClassDefFoundError, so one failing decode makes all sixteen keys unreachable.
         */
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
        String Text5 = StringDecoder.emptyString("");
        String Text6 = StringDecoder.emptyString("");
        String Text7 = StringDecoder.emptyString("");
        String Text8 = StringDecoder.emptyString("");
        String Text9 = StringDecoder.emptyString("");
        String Text10 = StringDecoder.emptyString("");
        String Text11 = StringDecoder.emptyString("");
        String Text12 = StringDecoder.emptyString("");
        String Text13 = StringDecoder.emptyString("");
        String Text14 = StringDecoder.emptyString("");
        String Text15 = StringDecoder.emptyString("");
        String Text16 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds four entries. As with the other groups, reading any one of them runs all four decoding
     * calls once, and the resulting values are then shared by every reader.
     */
    interface TooltipStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds four entries, decoded as one unit on first access. Because the fields are final, the
     * values cannot be reassigned afterwards.
     */
    interface ButtonStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds five entries. These values are not inlined into the classes that read them, so a
     * change to the argument passed here takes effect for readers without recompiling them. The
     * int literals in PermutationIndices do not behave this way.
     */
    interface DialogStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
        String Text5 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds three entries. Reading one of them triggers decoding for only these three, not for the
     * 144 log entries or any other group.
     */
    interface ErrorStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds eight entries, each produced by its own call. The group has no method or array that
     * lists them, so code that needs all eight must name each field.
     */
    interface MenuStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
        String Text5 = StringDecoder.emptyString("");
        String Text6 = StringDecoder.emptyString("");
        String Text7 = StringDecoder.emptyString("");
        String Text8 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds four entries, with the same one-time, all-or-nothing initialization as the groups
     * above.
     */
    interface PromptStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
    }
    
    /**
     * Holds seven int fields, each equal to its position counting from zero. Unlike the String
     * fields, these are compile-time constants. The compiler copies their values into every class
     * that uses them, so reading them never initializes PermutationIndices. After a value changes
     * here, every class that reads it must be recompiled, or it keeps the old number. These fields
     * can also be used as switch case labels.
     */
    interface PermutationIndices {
        /**
         * Zero through Six map to 0 through 6. Used as an array index, PermutationIndices.Four
         * selects the fifth element, and Six needs an array of at least seven entries to avoid
         * ArrayIndexOutOfBoundsException.
         */
        int Zero = 0;
        int One = 1;
        int Two = 2;
        int Three = 3;
        int Four = 4;
        int Five = 5;
        int Six = 6;
    }

    /**
     * The largest group, with 144 entries, all decoded in one pass the first time any field in
     * LogStrings is read. That first read therefore bears the cost of 144 calls, and the results
     * stay referenced for as long as the interface remains loaded.
     */
    interface LogStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
        String Text5 = StringDecoder.emptyString("");
        String Text6 = StringDecoder.emptyString("");
        String Text7 = StringDecoder.emptyString("");
        String Text8 = StringDecoder.emptyString("");
        String Text9 = StringDecoder.emptyString("");
        String Text10 = StringDecoder.emptyString("");
        String Text11 = StringDecoder.emptyString("");
        String Text12 = StringDecoder.emptyString("");
        String Text13 = StringDecoder.emptyString("");
        String Text14 = StringDecoder.emptyString("");
        String Text15 = StringDecoder.emptyString("");
        String Text16 = StringDecoder.emptyString("");
        String Text17 = StringDecoder.emptyString("");
        String Text18 = StringDecoder.emptyString("");
        String Text19 = StringDecoder.emptyString("");
        String Text20 = StringDecoder.emptyString("");
        String Text21 = StringDecoder.emptyString("");
        String Text22 = StringDecoder.emptyString("");
        String Text23 = StringDecoder.emptyString("");
        String Text24 = StringDecoder.emptyString("");
        String Text25 = StringDecoder.emptyString("");
        String Text26 = StringDecoder.emptyString("");
        String Text27 = StringDecoder.emptyString("");
        String Text28 = StringDecoder.emptyString("");
        String Text29 = StringDecoder.emptyString("");
        String Text30 = StringDecoder.emptyString("");
        String Text31 = StringDecoder.emptyString("");
        String Text32 = StringDecoder.emptyString("");
        String Text33 = StringDecoder.emptyString("");
        String Text34 = StringDecoder.emptyString("");
        String Text35 = StringDecoder.emptyString("");
        String Text36 = StringDecoder.emptyString("");
        String Text37 = StringDecoder.emptyString("");
        String Text38 = StringDecoder.emptyString("");
        String Text39 = StringDecoder.emptyString("");
        String Text40 = StringDecoder.emptyString("");
        String Text41 = StringDecoder.emptyString("");
        String Text42 = StringDecoder.emptyString("");
        String Text43 = StringDecoder.emptyString("");
        String Text44 = StringDecoder.emptyString("");
        String Text45 = StringDecoder.emptyString("");
        String Text46 = StringDecoder.emptyString("");
        String Text47 = StringDecoder.emptyString("");
        String Text48 = StringDecoder.emptyString("");
        String Text49 = StringDecoder.emptyString("");
        String Text50 = StringDecoder.emptyString("");
        String Text51 = StringDecoder.emptyString("");
        String Text52 = StringDecoder.emptyString("");
        String Text53 = StringDecoder.emptyString("");
        String Text54 = StringDecoder.emptyString("");
        String Text55 = StringDecoder.emptyString("");
        String Text56 = StringDecoder.emptyString("");
        String Text57 = StringDecoder.emptyString("");
        String Text58 = StringDecoder.emptyString("");
        String Text59 = StringDecoder.emptyString("");
        String Text60 = StringDecoder.emptyString("");
        String Text61 = StringDecoder.emptyString("");
        String Text62 = StringDecoder.emptyString("");
        String Text63 = StringDecoder.emptyString("");
        String Text64 = StringDecoder.emptyString("");
        String Text65 = StringDecoder.emptyString("");
        String Text66 = StringDecoder.emptyString("");
        String Text67 = StringDecoder.emptyString("");
        String Text68 = StringDecoder.emptyString("");
        String Text69 = StringDecoder.emptyString("");
        String Text70 = StringDecoder.emptyString("");
        String Text71 = StringDecoder.emptyString("");
        String Text72 = StringDecoder.emptyString("");
        String Text73 = StringDecoder.emptyString("");
        String Text74 = StringDecoder.emptyString("");
        String Text75 = StringDecoder.emptyString("");
        String Text76 = StringDecoder.emptyString("");
        String Text77 = StringDecoder.emptyString("");
        String Text78 = StringDecoder.emptyString("");
        String Text79 = StringDecoder.emptyString("");
        String Text80 = StringDecoder.emptyString("");
        String Text81 = StringDecoder.emptyString("");
        String Text82 = StringDecoder.emptyString("");
        String Text83 = StringDecoder.emptyString("");
        String Text84 = StringDecoder.emptyString("");
        String Text85 = StringDecoder.emptyString("");
        String Text86 = StringDecoder.emptyString("");
        String Text87 = StringDecoder.emptyString("");
        String Text88 = StringDecoder.emptyString("");
        String Text89 = StringDecoder.emptyString("");
        String Text90 = StringDecoder.emptyString("");
        String Text91 = StringDecoder.emptyString("");
        String Text92 = StringDecoder.emptyString("");
        String Text93 = StringDecoder.emptyString("");
        String Text94 = StringDecoder.emptyString("");
        String Text95 = StringDecoder.emptyString("");
        String Text96 = StringDecoder.emptyString("");
        String Text97 = StringDecoder.emptyString("");
        String Text98 = StringDecoder.emptyString("");
        String Text99 = StringDecoder.emptyString("");
        String Text100 = StringDecoder.emptyString("");
        String Text101 = StringDecoder.emptyString("");
        String Text102 = StringDecoder.emptyString("");
        String Text103 = StringDecoder.emptyString("");
        String Text104 = StringDecoder.emptyString("");
        String Text105 = StringDecoder.emptyString("");
        String Text106 = StringDecoder.emptyString("");
        String Text107 = StringDecoder.emptyString("");
        String Text108 = StringDecoder.emptyString("");
        String Text109 = StringDecoder.emptyString("");
        String Text110 = StringDecoder.emptyString("");
        String Text111 = StringDecoder.emptyString("");
        String Text112 = StringDecoder.emptyString("");
        String Text113 = StringDecoder.emptyString("");
        String Text114 = StringDecoder.emptyString("");
        String Text115 = StringDecoder.emptyString("");
        String Text116 = StringDecoder.emptyString("");
        String Text117 = StringDecoder.emptyString("");
        String Text118 = StringDecoder.emptyString("");
        String Text119 = StringDecoder.emptyString("");
        String Text120 = StringDecoder.emptyString("");
        String Text121 = StringDecoder.emptyString("");
        String Text122 = StringDecoder.emptyString("");
        String Text123 = StringDecoder.emptyString("");
        String Text124 = StringDecoder.emptyString("");
        String Text125 = StringDecoder.emptyString("");
        String Text126 = StringDecoder.emptyString("");
        String Text127 = StringDecoder.emptyString("");
        String Text128 = StringDecoder.emptyString("");
        String Text129 = StringDecoder.emptyString("");
        String Text130 = StringDecoder.emptyString("");
        String Text131 = StringDecoder.emptyString("");
        String Text132 = StringDecoder.emptyString("");
        String Text133 = StringDecoder.emptyString("");
        String Text134 = StringDecoder.emptyString("");
        String Text135 = StringDecoder.emptyString("");
        String Text136 = StringDecoder.emptyString("");
        String Text137 = StringDecoder.emptyString("");
        String Text138 = StringDecoder.emptyString("");
        String Text139 = StringDecoder.emptyString("");
        String Text140 = StringDecoder.emptyString("");
        String Text141 = StringDecoder.emptyString("");
        String Text142 = StringDecoder.emptyString("");
        String Text143 = StringDecoder.emptyString("");
        /**
         * Text144 is the last entry. Numbering runs from 1 to 144 without gaps, so a new entry
         * appended here would be Text145.
         */
        String Text144 = StringDecoder.emptyString("");
    }

    /**
     * Holds twenty-seven entries, initialized as a group separate from LogStrings and
     * StatusStrings. A failure while decoding one of these leaves the neighbouring groups usable.
     */
    interface ConfigStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
        String Text5 = StringDecoder.emptyString("");
        String Text6 = StringDecoder.emptyString("");
        String Text7 = StringDecoder.emptyString("");
        String Text8 = StringDecoder.emptyString("");
        String Text9 = StringDecoder.emptyString("");
        String Text10 = StringDecoder.emptyString("");
        String Text11 = StringDecoder.emptyString("");
        String Text12 = StringDecoder.emptyString("");
        String Text13 = StringDecoder.emptyString("");
        String Text14 = StringDecoder.emptyString("");
        String Text15 = StringDecoder.emptyString("");
        String Text16 = StringDecoder.emptyString("");
        String Text17 = StringDecoder.emptyString("");
        String Text18 = StringDecoder.emptyString("");
        String Text19 = StringDecoder.emptyString("");
        String Text20 = StringDecoder.emptyString("");
        String Text21 = StringDecoder.emptyString("");
        String Text22 = StringDecoder.emptyString("");
        String Text23 = StringDecoder.emptyString("");
        String Text24 = StringDecoder.emptyString("");
        String Text25 = StringDecoder.emptyString("");
        String Text26 = StringDecoder.emptyString("");
        String Text27 = StringDecoder.emptyString("");
    }

    /**
     * Holds twenty-five entries and is the final group. As with every String group here, its
     * fields are not inlined into callers, so readers take the decoded value from this interface
     * at run time.
     */
    interface StatusStrings {
        String Text1 = StringDecoder.emptyString("");
        String Text2 = StringDecoder.emptyString("");
        String Text3 = StringDecoder.emptyString("");
        String Text4 = StringDecoder.emptyString("");
        String Text5 = StringDecoder.emptyString("");
        String Text6 = StringDecoder.emptyString("");
        String Text7 = StringDecoder.emptyString("");
        String Text8 = StringDecoder.emptyString("");
        String Text9 = StringDecoder.emptyString("");
        String Text10 = StringDecoder.emptyString("");
        String Text11 = StringDecoder.emptyString("");
        String Text12 = StringDecoder.emptyString("");
        String Text13 = StringDecoder.emptyString("");
        String Text14 = StringDecoder.emptyString("");
        String Text15 = StringDecoder.emptyString("");
        String Text16 = StringDecoder.emptyString("");
        String Text17 = StringDecoder.emptyString("");
        String Text18 = StringDecoder.emptyString("");
        String Text19 = StringDecoder.emptyString("");
        String Text20 = StringDecoder.emptyString("");
        String Text21 = StringDecoder.emptyString("");
        String Text22 = StringDecoder.emptyString("");
        String Text23 = StringDecoder.emptyString("");
        String Text24 = StringDecoder.emptyString("");
        String Text25 = StringDecoder.emptyString("");
    }

}
