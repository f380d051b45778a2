/*
 * Reads the MML file named by the second argument with the SAX parser into one package's
 * MMLBuilder, then prints each root of the built tree through that package's MMLVisitor. The first
 * argument picks the package: only the exact string "math_mml" takes the first branch, and any
 * other value, not just "math_mml_three", takes the second. The visitor is made after parsing,
 * because it takes the namespaces the builder collected.
 */
package jp.ac.allatra.kuh.fc.jsato.examples;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an MML file with the MMLBuilder of the package named first (math_mml or math_mml_three)
 * and prints each element of the tree that has no parent, in UTF-8 on standard output.
 * Usage: PrintMML math_mml|math_mml_three FILE
 */
public class PrintMML {
    public static void main(String[] args) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With namespace awareness on, the parser reports prefix mappings to startPrefixMapping
        // and fills in localName, which the element classes test when they print.
        factory.setNamespaceAware(true);
        PrintWriter pw = new PrintWriter(new OutputStreamWriter(System.out, "UTF-8"));
        if (args[0].equals("math_mml")) {
            jp.ac.allatra.kuh.fc.jsato.math_mml.MMLBuilder builder = new jp.ac.allatra.kuh.fc.jsato.math_mml.MMLBuilder();
            factory.newSAXParser().parse(new File(args[1]), builder);
            jp.ac.allatra.kuh.fc.jsato.math_mml.MMLVisitor visitor = new jp.ac.allatra.kuh.fc.jsato.math_mml.MMLVisitor(builder.getNamespaces());
            for (jp.ac.allatra.kuh.fc.jsato.math_mml.MMLObject element : builder.getMmlTree()) {
                // A parent index of -1 marks an element that was started while no element was
                // current, such as the document's first taken element; a nested element is printed
                // only if its root's printObject reaches it.
                if (element.getParentIndex() == -1) {
                    element.printObject(pw, visitor);
                }
            }
        } else {
            jp.ac.allatra.kuh.fc.jsato.math_mml_three.MMLBuilder builder = new jp.ac.allatra.kuh.fc.jsato.math_mml_three.MMLBuilder();
            factory.newSAXParser().parse(new File(args[1]), builder);
            jp.ac.allatra.kuh.fc.jsato.math_mml_three.MMLVisitor visitor = new jp.ac.allatra.kuh.fc.jsato.math_mml_three.MMLVisitor(builder.getNamespaces());
            for (jp.ac.allatra.kuh.fc.jsato.math_mml_three.MMLObject element : builder.getMmlTree()) {
                if (element.getParentIndex() == -1) {
                    element.printObject(pw, visitor);
                }
            }
        }
        // Pushes out what the UTF-8 writer still holds before main returns.
        pw.flush();
    }
}
