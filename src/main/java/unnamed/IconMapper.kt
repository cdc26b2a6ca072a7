/*
 * Turns a code string into an Android mipmap resource id, or into a display label, using four
 * independent when-lookups with no shared state. Each lookup compares the code against keys
 * produced by StringDecoder.emptyString, tried from top to bottom, and returns the value of the
 * first branch that matches. Codes that match no key fall back to a fixed default. The icon
 * lookups use two separate resource sets: wgih-prefixed ids for iconForCode and iconForStatus, and
 * sk-prefixed ids for nightIconForCode.
 */
package unnamed

import com.dream.tmbz.R

/**
 * Maps codes to mipmap icon resources.
 */
object IconMapper {
    /**
     * A when expression returns on its first matching branch. If two keys resolve to the same
     * string, only the earlier branch's icon can ever be returned.
     */
    fun iconForCode(code: String): Int = when (code) {
        StringDecoder.emptyString("") -> R.mipmap.wgihea
        StringDecoder.emptyString("") -> R.mipmap.wgihol
        StringDecoder.emptyString("") -> R.mipmap.wgih5f
        StringDecoder.emptyString("") -> R.mipmap.wgih9s
        StringDecoder.emptyString("") -> R.mipmap.wgih04
        // wgih8z is also the else fallback, so this key and any unknown code produce the same
        // icon.
        StringDecoder.emptyString("") -> R.mipmap.wgih8z
        StringDecoder.emptyString("") -> R.mipmap.wgihdk
        StringDecoder.emptyString("") -> R.mipmap.wgihyu
        StringDecoder.emptyString("") -> R.mipmap.wgih6i
        StringDecoder.emptyString("") -> R.mipmap.wgihta
        StringDecoder.emptyString("") -> R.mipmap.wgih1u
        StringDecoder.emptyString("") -> R.mipmap.wgihmi
        StringDecoder.emptyString("") -> R.mipmap.wgih4i
        StringDecoder.emptyString("") -> R.mipmap.wgihlz
        else -> R.mipmap.wgih8z
    }

    /**
     * Several keys share one icon. wgihcs is returned by three separate branches, and wgih7s by
     * two branches plus the default.
     */
    fun iconForStatus(code: String): Int = when (code) {
        StringDecoder.emptyString("") -> R.mipmap.wgihgg
        StringDecoder.emptyString("") -> R.mipmap.wgihqs
        StringDecoder.emptyString("") -> R.mipmap.wgihxc
        StringDecoder.emptyString("") -> R.mipmap.wgihih
        StringDecoder.emptyString("") -> R.mipmap.wgihcs
        StringDecoder.emptyString("") -> R.mipmap.wgiha7
        StringDecoder.emptyString("") -> R.mipmap.wgihrj
        // The comma-separated keys map two different codes to the same icon.
        StringDecoder.emptyString(""), StringDecoder.emptyString("") -> R.mipmap.wgihbh
        StringDecoder.emptyString("") -> R.mipmap.wgihcs
        StringDecoder.emptyString("") -> R.mipmap.wgihv3
        StringDecoder.emptyString("") -> R.mipmap.wgihw7
        StringDecoder.emptyString("") -> R.mipmap.wgih7s
        StringDecoder.emptyString("") -> R.mipmap.wgih2h
        StringDecoder.emptyString("") -> R.mipmap.wgihuu
        StringDecoder.emptyString("") -> R.mipmap.wgih7s
        StringDecoder.emptyString("") -> R.mipmap.wgihcs
        StringDecoder.emptyString("") -> R.mipmap.wgihfr
        StringDecoder.emptyString("") -> R.mipmap.wgihhz
        StringDecoder.emptyString("") -> R.mipmap.wgihkj
        else -> R.mipmap.wgih7s
    }

    // Some codes replace the given label with a fixed one
    fun resolveLabel(code: String, label: String): String = when (code) {
        // These three keys share one replacement label. Any code not listed here returns the
        // caller's label unchanged.
        StringDecoder.emptyString(""), StringDecoder.emptyString(""),
        StringDecoder.emptyString("") -> StringDecoder.emptyString("")
        StringDecoder.emptyString("") -> StringDecoder.emptyString("")
        StringDecoder.emptyString("") -> StringDecoder.emptyString("")
        StringDecoder.emptyString("") -> StringDecoder.emptyString("")
        StringDecoder.emptyString("") -> StringDecoder.emptyString("")
        else -> label
    }

    /**
     * Uses the sk resource set. skol is returned by two branches and is also the fallback for
     * unknown codes.
     */
    fun nightIconForCode(code: String): Int = when (code) {
        StringDecoder.emptyString("") -> R.mipmap.skfr
        StringDecoder.emptyString("") -> R.mipmap.sklz
        StringDecoder.emptyString("") -> R.mipmap.skmi
        StringDecoder.emptyString("") -> R.mipmap.sk6i
        StringDecoder.emptyString("") -> R.mipmap.skn7
        StringDecoder.emptyString("") -> R.mipmap.skih
        StringDecoder.emptyString("") -> R.mipmap.skea
        // Both keys on this branch resolve to skyu.
        StringDecoder.emptyString(""), StringDecoder.emptyString("") -> R.mipmap.skyu
        StringDecoder.emptyString("") -> R.mipmap.skn7
        StringDecoder.emptyString("") -> R.mipmap.ska7
        StringDecoder.emptyString("") -> R.mipmap.sk1u
        StringDecoder.emptyString("") -> R.mipmap.skol
        StringDecoder.emptyString("") -> R.mipmap.skkj
        StringDecoder.emptyString("") -> R.mipmap.sk4i
        StringDecoder.emptyString("") -> R.mipmap.skol
        StringDecoder.emptyString("") -> R.mipmap.skn7
        StringDecoder.emptyString("") -> R.mipmap.skbh
        StringDecoder.emptyString("") -> R.mipmap.skta
        StringDecoder.emptyString("") -> R.mipmap.skdk
        else -> R.mipmap.skol
    }
}
