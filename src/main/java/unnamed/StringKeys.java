/*
 * Holds string constants in a top-level interface and eight nested interfaces, KeyGroupA through
 * KeyGroupH, seven of which contain a further nested Keys interface, and every field is set by a
 * call to StringDecoder.emptyString. Because the values come from a method call, they are not
 * compile-time constants. Reading a field therefore initialises only the interface that declares
 * it and runs the calls for that interface's own fields, in declaration order. Callers hold a
 * field reference rather than an inlined value.
 */
package unnamed;

// Encoded string constants, decoded once when the interface is initialised.
public interface StringKeys {

    /**
     * Interface fields are implicitly public, static and final, so each value is computed once per
     * loading of the interface and shared by every reader.
     */
    String key1 = StringDecoder.emptyString("");
    String key2 = StringDecoder.emptyString("");
    String key3 = StringDecoder.emptyString("");

    /**
     * Reading KeyGroupA.key1 initialises KeyGroupA alone; neither StringKeys nor KeyGroupAKeys
     * runs its initialisers until one of its own fields is read.
     */
    interface KeyGroupA {
        String key1 = StringDecoder.emptyString("");
        /**
         * Nested interfaces are implicitly static, so a key1 here is a separate field that callers
         * reach only through the full qualified path.
         */
        interface KeyGroupAKeys {
            String key1 = StringDecoder.emptyString("");
            String key2 = StringDecoder.emptyString("");
        }
    }

    interface KeyGroupB {
        String key1 = StringDecoder.emptyString("");
        interface KeyGroupBKeys {
            String key1 = StringDecoder.emptyString("");
            String key2 = StringDecoder.emptyString("");
            String key3 = StringDecoder.emptyString("");
        }
    }

    interface KeyGroupC {
        String key1 = StringDecoder.emptyString("");
        interface KeyGroupCKeys {
            String key1 = StringDecoder.emptyString("");
            String key2 = StringDecoder.emptyString("");
            String key3 = StringDecoder.emptyString("");
        }
    }

    interface KeyGroupD {
        String key1 = StringDecoder.emptyString("");
        /**
         * Any first read of one of these eight fields runs all eight emptyString calls.
         */
        interface KeyGroupDKeys {
            String key1 = StringDecoder.emptyString("");
            String key2 = StringDecoder.emptyString("");
            String key3 = StringDecoder.emptyString("");
            String key4 = StringDecoder.emptyString("");
            String key5 = StringDecoder.emptyString("");
            String key6 = StringDecoder.emptyString("");
            String key7 = StringDecoder.emptyString("");
            String key8 = StringDecoder.emptyString("");
        }
    }

    interface KeyGroupE {
        String key1 = StringDecoder.emptyString("");
        interface KeyGroupEKeys {
            String key1 = StringDecoder.emptyString("");
        }
    }

    interface KeyGroupF {
        String key1 = StringDecoder.emptyString("");
        /**
         * The first read of any one of these 54 fields runs all 54 calls. If one of them throws,
         * that read fails with ExceptionInInitializerError and every later access to this
         * interface fails with NoClassDefFoundError.
         */
        interface KeyGroupFKeys {
            String key1 = StringDecoder.emptyString("");
            String key2 = StringDecoder.emptyString("");
            String key3 = StringDecoder.emptyString("");
            String key4 = StringDecoder.emptyString("");
            String key5 = StringDecoder.emptyString("");
            String key6 = StringDecoder.emptyString("");
            String key7 = StringDecoder.emptyString("");
            String key8 = StringDecoder.emptyString("");
            String key9 = StringDecoder.emptyString("");
            String key10 = StringDecoder.emptyString("");
            String key11 = StringDecoder.emptyString("");
            String key12 = StringDecoder.emptyString("");
            String key13 = StringDecoder.emptyString("");
            String key14 = StringDecoder.emptyString("");
            String key15 = StringDecoder.emptyString("");
            String key16 = StringDecoder.emptyString("");
            String key17 = StringDecoder.emptyString("");
            String key18 = StringDecoder.emptyString("");
            String key19 = StringDecoder.emptyString("");
            String key20 = StringDecoder.emptyString("");
            String key21 = StringDecoder.emptyString("");
            String key22 = StringDecoder.emptyString("");
            String key23 = StringDecoder.emptyString("");
            String key24 = StringDecoder.emptyString("");
            String key25 = StringDecoder.emptyString("");
            String key26 = StringDecoder.emptyString("");
            String key27 = StringDecoder.emptyString("");
            String key28 = StringDecoder.emptyString("");
            String key29 = StringDecoder.emptyString("");
            String key30 = StringDecoder.emptyString("");
            String key31 = StringDecoder.emptyString("");
            String key32 = StringDecoder.emptyString("");
            String key33 = StringDecoder.emptyString("");
            String key34 = StringDecoder.emptyString("");
            String key35 = StringDecoder.emptyString("");
            String key36 = StringDecoder.emptyString("");
            String key37 = StringDecoder.emptyString("");
            String key38 = StringDecoder.emptyString("");
            String key39 = StringDecoder.emptyString("");
            String key40 = StringDecoder.emptyString("");
            String key41 = StringDecoder.emptyString("");
            String key42 = StringDecoder.emptyString("");
            String key43 = StringDecoder.emptyString("");
            String key44 = StringDecoder.emptyString("");
            String key45 = StringDecoder.emptyString("");
            String key46 = StringDecoder.emptyString("");
            String key47 = StringDecoder.emptyString("");
            String key48 = StringDecoder.emptyString("");
            String key49 = StringDecoder.emptyString("");
            String key50 = StringDecoder.emptyString("");
            String key51 = StringDecoder.emptyString("");
            String key52 = StringDecoder.emptyString("");
            String key53 = StringDecoder.emptyString("");
            String key54 = StringDecoder.emptyString("");
        }
    }

    interface KeyGroupG {
        String key1 = StringDecoder.emptyString("");
        interface KeyGroupGKeys {
            String key1 = StringDecoder.emptyString("");
            String key2 = StringDecoder.emptyString("");
            String key3 = StringDecoder.emptyString("");
            String key4 = StringDecoder.emptyString("");
        }
    }

    /**
     * With no nested group, KeyGroupH initialises its three fields together on the first read of
     * any of them.
     */
    interface KeyGroupH {
        String key1 = StringDecoder.emptyString("");
        String key2 = StringDecoder.emptyString("");
        String key3 = StringDecoder.emptyString("");
    }


}
