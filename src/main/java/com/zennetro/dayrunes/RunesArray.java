/*
 * Holds a list of rune identifier strings, "img1" through "img39" plus an optional "question"
 * entry, built in a fixed order by the constructor. The two removeDublicate overloads, one by
 * index and one by value, remove an entry together with its fixed partner. Both use the same
 * fifteen symmetric pairs, such as img1 with img34 and img9 with img25, while nine identifiers
 * have no partner and are removed alone. Since the class is an ArrayList, callers can also index,
 * size and iterate it directly, and removals shrink it in place.
 */
package com.zennetro.dayrunes;

import java.util.ArrayList;

 public class RunesArray extends ArrayList<String> {

     /**
      * Read only inside the constructor, so changing this static flag affects lists created
      * afterwards, not existing ones, and it is shared by every instance. With false a new list
      * has 39 entries, with true 40.
      */
     static boolean blankRune = false;

    /**
     * Adds each identifier exactly once in ascending numeric order, so a new list maps index 0 to
     * "img1" and index 38 to "img39". Because each value appears once, the single-occurrence
     * remove(Object) used in the removal methods is enough to clear a partner.
     */
    public RunesArray() {
        add("img1");
        add("img2");
        add("img3");
        add("img4");
        add("img5");
        add("img6");
        add("img7");
        add("img8");
        add("img9");
        add("img10");
        add("img11");
        add("img12");
        add("img13");
        add("img14");
        add("img15");
        add("img16");
        add("img17");
        add("img18");
        add("img19");
        add("img20");
        add("img21");
        add("img22");
        add("img23");
        add("img24");
        add("img25");
        add("img26");
        add("img27");
        add("img28");
        add("img29");
        add("img30");
        add("img31");
        add("img32");
        add("img33");
        add("img34");
        add("img35");
        add("img36");
        add("img37");
        add("img38");
        add("img39");
        // When enabled, "question" is appended last at index 39; it has no partner, so both
        // removal methods reach their default branch for it.
        if (blankRune) {
            add("question"); //blank rune
        }


    }

     //Remove the rune at the position and its paired rune
     public void removeDublicate(int position) {

        // Looks up the value at the index to pick the partner; an index outside 0 to size()-1
        // throws IndexOutOfBoundsException here before anything is removed. Example: on a fresh
        // 39-entry list, position 0 gives "img1", index 0 is removed and then "img34" is removed,
        // leaving 37 entries.
        switch (get(position)) {
            case "img1":
                // Removes by index before removing the partner by value, because the other order
                // would shift the index whenever the partner sat earlier in the list, and the
                // wrong entry would be removed. The int argument selects the index-based remove,
                // not remove(Object).
                super.remove(position);
                // Removing by value deletes the first match, and returns false without changing
                // the list if the partner was already removed, so a rune whose partner is gone is
                // removed alone.
                super.remove("img34");
                break;
            case "img3":
                super.remove(position);
                super.remove("img35");
                break;
            case "img4":
                super.remove(position);
                super.remove("img36");
                break;
            case "img5":
                super.remove(position);
                super.remove("img37");
                break;
            case "img6":
                super.remove(position);
                super.remove("img39");
                break;
            case "img8":
                super.remove(position);
                super.remove("img38");
                break;
            case "img9":
                super.remove(position);
                super.remove("img25");
                break;
            case "img10":
                super.remove(position);
                super.remove("img26");
                break;
            case "img16":
                super.remove(position);
                super.remove("img27");
                break;
            case "img17":
                super.remove(position);
                super.remove("img28");
                break;
            case "img18":
                super.remove(position);
                super.remove("img29");
                break;
            case "img19":
                super.remove(position);
                super.remove("img30");
                break;
            case "img21":
                super.remove(position);
                super.remove("img31");
                break;
            case "img22":
                super.remove(position);
                super.remove("img32");
                break;
            case "img24":
                super.remove(position);
                super.remove("img33");
                break;
            case "img25":
                super.remove(position);
                super.remove("img9");
                break;
            case "img26":
                super.remove(position);
                super.remove("img10");
                break;
            case "img27":
                super.remove(position);
                super.remove("img16");
                break;
            case "img28":
                super.remove(position);
                super.remove("img17");
                break;
            case "img29":
                super.remove(position);
                super.remove("img18");
                break;
            case "img30":
                super.remove(position);
                super.remove("img19");
                break;
            case "img31":
                super.remove(position);
                super.remove("img21");
                break;
            case "img32":
                super.remove(position);
                super.remove("img22");
                break;
            case "img33":
                super.remove(position);
                super.remove("img24");
                break;
            case "img34":
                super.remove(position);
                super.remove("img1");
                break;
            case "img35":
                super.remove(position);
                super.remove("img3");
                break;
            case "img36":
                super.remove(position);
                super.remove("img4");
                break;
            case "img37":
                super.remove(position);
                super.remove("img5");
                break;
            case "img38":
                super.remove(position);
                super.remove("img8");
                break;
            case "img39":
                super.remove(position);
                super.remove("img6");
                break;
            // Unpaired identifiers (img2, img7, img11 to img15, img20, img23) and any other value,
            // including "question", only lose their own entry. Example: position 1 on a fresh list
            // removes "img2" and leaves 38 entries.
            default:
                super.remove(position);
                break;

        }
    }
     //Remove the given rune and its paired rune
     void removeDublicate(String rune) {
        // Uses the same pairing table as the index version, but both removals are by value, so
        // their order does not matter and an absent rune changes nothing instead of throwing. A
        // null argument makes the string switch throw NullPointerException. Example: "img25"
        // removes "img25" and then "img9", even if "img9" comes first in the list.
        switch (rune) {
            case "img1":
                super.remove(rune);
                super.remove("img34");
                break;
            case "img3":
                super.remove(rune);
                super.remove("img35");
                break;
            case "img4":
                super.remove(rune);
                super.remove("img36");
                break;
            case "img5":
                super.remove(rune);
                super.remove("img37");
                break;
            case "img6":
                super.remove(rune);
                super.remove("img39");
                break;
            case "img8":
                super.remove(rune);
                super.remove("img38");
                break;
            case "img9":
                super.remove(rune);
                super.remove("img25");
                break;
            case "img10":
                super.remove(rune);
                super.remove("img26");
                break;
            case "img16":
                super.remove(rune);
                super.remove("img27");
                break;
            case "img17":
                super.remove(rune);
                super.remove("img28");
                break;
            case "img18":
                super.remove(rune);
                super.remove("img29");
                break;
            case "img19":
                super.remove(rune);
                super.remove("img30");
                break;
            case "img21":
                super.remove(rune);
                super.remove("img31");
                break;
            case "img22":
                super.remove(rune);
                super.remove("img32");
                break;
            case "img24":
                super.remove(rune);
                super.remove("img33");
                break;
            case "img25":
                super.remove(rune);
                super.remove("img9");
                break;
            case "img26":
                super.remove(rune);
                super.remove("img10");
                break;
            case "img27":
                super.remove(rune);
                super.remove("img16");
                break;
            case "img28":
                super.remove(rune);
                super.remove("img17");
                break;
            case "img29":
                super.remove(rune);
                super.remove("img18");
                break;
            case "img30":
                super.remove(rune);
                super.remove("img19");
                break;
            case "img31":
                super.remove(rune);
                super.remove("img21");
                break;
            case "img32":
                super.remove(rune);
                super.remove("img22");
                break;
            case "img33":
                super.remove(rune);
                super.remove("img24");
                break;
            case "img34":
                super.remove(rune);
                super.remove("img1");
                break;
            case "img35":
                super.remove(rune);
                super.remove("img3");
                break;
            case "img36":
                super.remove(rune);
                super.remove("img4");
                break;
            case "img37":
                super.remove(rune);
                super.remove("img5");
                break;
            case "img38":
                super.remove(rune);
                super.remove("img8");
                break;
            case "img39":
                super.remove(rune);
                super.remove("img6");
                break;
            default:
                super.remove(rune);
                break;

        }

    }
}
