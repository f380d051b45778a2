package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.util.Map;

/**
 * The print state handed through printObject; it works as math_mml's does.
 */
public class MMLVisitor extends jp.ac.allatra.kuh.fc.jsato.math_mml.MMLVisitor {
    /**
     * Adds nothing; the math_mml_three element classes take this type.
     */
    public MMLVisitor(Map<String, String> namespaces) {
        super(namespaces);
    }
}
