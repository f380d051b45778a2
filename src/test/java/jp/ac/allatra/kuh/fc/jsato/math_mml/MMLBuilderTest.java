/*
 * Checks that the builder turns insurance elements into a tree and that printing the tree rebuilds
 * them as tab-indented XML. Each test either parses a string with a namespace-aware SAX parser
 * that feeds the builder, or drives the builder and leaf handlers by hand. It then prints every
 * top-level node through one shared visitor. The cases cover kept attributes, the fixed order in
 * which a parent prints its children, nodes that are stored but not printed, unknown elements,
 * escaping, and text that arrives in pieces.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

public class MMLBuilderTest {
    /**
     * Declares the mmlHi prefix so the parser can resolve it. A namespace-aware SAX parser does
     * not report the declaration as an attribute by default, so it never shows in the printed
     * output.
     */
    private static final String NS = " xmlns:mmlHi=\"urn:hi\"";

    // Parses and prints as the README's example does.
    static MMLBuilder build(String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        MMLBuilder builder = new MMLBuilder();
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), builder);
        return builder;
    }

    static String print(MMLBuilder builder) throws Exception {
        StringWriter out = new StringWriter();
        MMLVisitor visitor = new MMLVisitor(builder.getNamespaces());
        for (MMLObject element : builder.getMmlTree()) {
            // A parent index of -1 marks a node with no parent. Each such node prints its own
            // subtree, so nested nodes are not printed again here.
            if (element.getParentIndex() == -1) {
                element.printObject(new PrintWriter(out), visitor);
            }
        }
        return out.toString();
    }

    @Test
    public void healthInsuranceModuleKeepsPaymentInRatio() throws Exception {
        assertEquals("<mmlHi:HealthInsuranceModule mmlHi:countryType=\"JPN\">\n"
            + "\t<mmlHi:paymentInRatio>0.3</mmlHi:paymentInRatio>\n"
            + "</mmlHi:HealthInsuranceModule>\n",
            print(build("<mmlHi:HealthInsuranceModule" + NS + " mmlHi:countryType=\"JPN\">\n"
                + "  <mmlHi:paymentInRatio>0.3</mmlHi:paymentInRatio>\n"
                + "</mmlHi:HealthInsuranceModule>")));
    }

    @Test
    public void publicInsuranceItemPrintsItsChildrenInOrder() throws Exception {
        // The input lists recipient, provider, providerName, yet the output runs providerName,
        // provider, recipient, so the order comes from the parent and not the document.
        assertEquals("<mmlHi:publicInsuranceItem>\n"
            + "\t<mmlHi:providerName>Kochi</mmlHi:providerName>\n"
            + "\t<mmlHi:provider>39</mmlHi:provider>\n"
            + "\t<mmlHi:recipient>1234567</mmlHi:recipient>\n"
            + "</mmlHi:publicInsuranceItem>\n",
            print(build("<mmlHi:publicInsuranceItem" + NS + ">"
                + "<mmlHi:recipient>1234567</mmlHi:recipient>"
                + "<mmlHi:provider>39</mmlHi:provider>"
                + "<mmlHi:providerName>Kochi</mmlHi:providerName>"
                + "</mmlHi:publicInsuranceItem>")));
    }

    @Test
    public void leafUnderAnotherParentStaysOutOfItsPrint() throws Exception {
        MMLBuilder builder = build("<mmlHi:HealthInsuranceModule" + NS + ">"
            + "<mmlHi:recipient>1234567</mmlHi:recipient>"
            + "<mmlHi:paymentInRatio>0.3</mmlHi:paymentInRatio>"
            + "</mmlHi:HealthInsuranceModule>");
        // There are three nodes: the module, paymentInRatio and recipient. Recipient is stored,
        // but the module does not print it, so only paymentInRatio appears.
        assertEquals(3, builder.getMmlTree().size());
        assertEquals("<mmlHi:HealthInsuranceModule>\n"
            + "\t<mmlHi:paymentInRatio>0.3</mmlHi:paymentInRatio>\n"
            + "</mmlHi:HealthInsuranceModule>\n", print(builder));
    }

    @Test
    public void unknownElementIsLeftOutAndTextIsKeptWhole() throws Exception {
        // Mml and wrapper get no node, giving three nodes. Provider, though inside wrapper, still
        // prints under publicInsuranceItem, and being empty it prints an open and a close tag. The
        // parser turns &amp; into &, and printing escapes it back.
        MMLBuilder builder = build("<Mml" + NS + "><mmlHi:publicInsuranceItem>"
            + "<mmlHi:providerName>A &amp; B</mmlHi:providerName>"
            + "<mmlHi:wrapper><mmlHi:provider/></mmlHi:wrapper>"
            + "</mmlHi:publicInsuranceItem></Mml>");
        assertEquals(3, builder.getMmlTree().size());
        assertEquals("<mmlHi:publicInsuranceItem>\n"
            + "\t<mmlHi:providerName>A &amp; B</mmlHi:providerName>\n"
            + "\t<mmlHi:provider></mmlHi:provider>\n"
            + "</mmlHi:publicInsuranceItem>\n", print(builder));
    }

    // Drives the element's handler as the builder does, but hands it the text in two calls, as a
    // parser may split it.
    static void chunked(MMLBuilder builder, MMLObject handler, String qName, String first, String second) {
        // substring(6) strips the six-character prefix, so mmlHi:paymentInRatio gives the local
        // name paymentInRatio.
        handler.buildStart("urn:hi", qName.substring(6), qName, new AttributesImpl(), builder);
        handler.characters(first.toCharArray(), 0, first.length(), builder);
        handler.characters(second.toCharArray(), 0, second.length(), builder);
        handler.buildEnd("urn:hi", qName.substring(6), qName, builder);
    }

    @Test
    public void textGivenInChunksIsKeptWhole() throws Exception {
        MMLBuilder builder = new MMLBuilder();
        // Opening the parent through the builder's own SAX callbacks gives it a node, and the
        // expected output shows each leaf printed under the parent opened just before it.
        builder.startElement("urn:hi", "HealthInsuranceModule", "mmlHi:HealthInsuranceModule", new AttributesImpl());
        chunked(builder, new mmlHipaymentInRatio(), "mmlHi:paymentInRatio", "0.", "3");
        builder.endElement("urn:hi", "HealthInsuranceModule", "mmlHi:HealthInsuranceModule");
        builder.startElement("urn:hi", "publicInsuranceItem", "mmlHi:publicInsuranceItem", new AttributesImpl());
        chunked(builder, new mmlHiproviderName(), "mmlHi:providerName", "A ", "& B");
        chunked(builder, new mmlHiprovider(), "mmlHi:provider", "3", "9");
        chunked(builder, new mmlHirecipient(), "mmlHi:recipient", "123", "4567");
        builder.endElement("urn:hi", "publicInsuranceItem", "mmlHi:publicInsuranceItem");
        // Both modules are top-level, so they print one after the other in the order they were
        // opened. Each split text, such as 0. then 3, comes out whole.
        assertEquals("<mmlHi:HealthInsuranceModule>\n"
            + "\t<mmlHi:paymentInRatio>0.3</mmlHi:paymentInRatio>\n"
            + "</mmlHi:HealthInsuranceModule>\n"
            + "<mmlHi:publicInsuranceItem>\n"
            + "\t<mmlHi:providerName>A &amp; B</mmlHi:providerName>\n"
            + "\t<mmlHi:provider>39</mmlHi:provider>\n"
            + "\t<mmlHi:recipient>1234567</mmlHi:recipient>\n"
            + "</mmlHi:publicInsuranceItem>\n", print(builder));
    }
}
