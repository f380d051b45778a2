/*
 * Checks the math_mml_three builder against address, report, surgery and summary elements by
 * parsing XML into the builder's tree and printing each top-level node back as tab-indented text.
 * print(String) wraps most inputs in a levelone root that declares the four prefixes. That root
 * gets no node of its own, so the wrapped elements become the top-level nodes. The assertions fix
 * the child order each parent prints, the text layout of some leaves, which stored nodes stay out
 * of print, and that split text is joined.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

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
     * All four prefixes used by the tests are declared once here and added to whichever element is
     * the document root.
     */
    private static final String NS = " xmlns:mmlAd=\"urn:ad\" xmlns:mmlRp=\"urn:rp\""
        + " xmlns:mmlSg=\"urn:sg\" xmlns:mmlSm=\"urn:sm\"";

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
            // Only nodes without a parent start a print; each prints its children itself.
            if (element.getParentIndex() == -1) {
                element.printObject(new PrintWriter(out), visitor);
            }
        }
        return out.toString();
    }

    static String print(String xml) throws Exception {
        // Wrapping lets several top-level elements sit in one document, as the surgery and summary
        // tests need.
        return print(build("<levelone" + NS + ">" + xml + "</levelone>"));
    }

    @Test
    public void addressPrintsItsChildrenInOrder() throws Exception {
        // The addressClass attribute keeps its prefix. The seven children print as full,
        // prefecture, city, town, homeNumber, zip, countryCode, although the input gives them in
        // reverse order.
        assertEquals("<mmlAd:Address mmlAd:addressClass=\"home\">\n"
            + "\t<mmlAd:full>Kochi &amp; Oko</mmlAd:full>\n"
            + "\t<mmlAd:prefecture>Kochi</mmlAd:prefecture>\n"
            + "\t<mmlAd:city>Nankoku</mmlAd:city>\n"
            + "\t<mmlAd:town>Oko</mmlAd:town>\n"
            + "\t<mmlAd:homeNumber>185-1</mmlAd:homeNumber>\n"
            + "\t<mmlAd:zip>783-8505</mmlAd:zip>\n"
            + "\t<mmlAd:countryCode>JPN</mmlAd:countryCode>\n"
            + "</mmlAd:Address>\n",
            print("<mmlAd:Address mmlAd:addressClass=\"home\">\n"
                + "  <mmlAd:countryCode>JPN</mmlAd:countryCode>\n"
                + "  <mmlAd:zip>783-8505</mmlAd:zip>\n"
                + "  <mmlAd:homeNumber>185-1</mmlAd:homeNumber>\n"
                + "  <mmlAd:town>Oko</mmlAd:town>\n"
                + "  <mmlAd:city>Nankoku</mmlAd:city>\n"
                + "  <mmlAd:prefecture>Kochi</mmlAd:prefecture>\n"
                + "  <mmlAd:full>Kochi &amp; Oko</mmlAd:full>\n"
                + "</mmlAd:Address>"));
    }

    @Test
    public void reportBodyKeepsPurposeNotesAndMemo() throws Exception {
        // testPurpose and testNotes print their text after a blank line and a tab and before a
        // closing tab, while testMemoF prints its text bare. The order is purpose, notes, memo.
        assertEquals("<mmlRp:reportBody>\n"
            + "\t<mmlRp:testPurpose>\n\n\tcheck\t</mmlRp:testPurpose>\n"
            + "\t<mmlRp:testNotes>\n\n\tA &amp; B\t</mmlRp:testNotes>\n"
            + "\t<mmlRp:testMemoF>memo</mmlRp:testMemoF>\n"
            + "</mmlRp:reportBody>\n",
            print("<mmlRp:reportBody><mmlRp:testMemoF>memo</mmlRp:testMemoF>"
                + "<mmlRp:testNotes>A &amp; B</mmlRp:testNotes>"
                + "<mmlRp:testPurpose>check</mmlRp:testPurpose></mmlRp:reportBody>"));
    }

    @Test
    public void surgicalInfoAndSurgeryItemKeepTheirChildren() throws Exception {
        // Two top-level nodes print in document order. Inside surgicalInfo the date comes before
        // the duration, as its printObject writes them, though the input gives the duration first.
        assertEquals("<mmlSg:surgicalInfo>\n"
            + "\t<mmlSg:date>2002-04-15</mmlSg:date>\n"
            + "\t<mmlSg:duration>PT2H</mmlSg:duration>\n"
            + "</mmlSg:surgicalInfo>\n"
            + "<mmlSg:surgeryItem>\n"
            + "\t<mmlSg:anesthesiaDuration>PT3H</mmlSg:anesthesiaDuration>\n"
            + "\t<mmlSg:memo>none</mmlSg:memo>\n"
            + "</mmlSg:surgeryItem>\n",
            print("<mmlSg:surgicalInfo><mmlSg:duration>PT2H</mmlSg:duration>"
                + "<mmlSg:date>2002-04-15</mmlSg:date></mmlSg:surgicalInfo>"
                + "<mmlSg:surgeryItem><mmlSg:memo>none</mmlSg:memo>"
                + "<mmlSg:anesthesiaDuration>PT3H</mmlSg:anesthesiaDuration></mmlSg:surgeryItem>"));
    }

    @Test
    public void summaryModuleKeepsHistoryFindingsAndMedication() throws Exception {
        // Each of the three children uses the same blank-line-and-tab layout as the report's
        // purpose and notes, and they print as history, findings, medication.
        assertEquals("<mmlSm:SummaryModule>\n"
            + "\t<mmlSm:history>\n\n\tadmitted\t</mmlSm:history>\n"
            + "\t<mmlSm:dischargeFindings>\n\n\thealed\t</mmlSm:dischargeFindings>\n"
            + "\t<mmlSm:medication>\n\n\tnone\t</mmlSm:medication>\n"
            + "</mmlSm:SummaryModule>\n",
            print("<mmlSm:SummaryModule><mmlSm:medication>none</mmlSm:medication>"
                + "<mmlSm:dischargeFindings>healed</mmlSm:dischargeFindings>"
                + "<mmlSm:history>admitted</mmlSm:history></mmlSm:SummaryModule>"));
    }

    @Test
    public void admissionDischargeAndOutPatientItemKeepTheirDates() throws Exception {
        // All three parents hold the same mmlSm:date type, yet each date prints under the parent
        // it appeared in.
        assertEquals("<mmlSm:admission>\n\t<mmlSm:date>2002-04-10</mmlSm:date>\n</mmlSm:admission>\n"
            + "<mmlSm:discharge>\n\t<mmlSm:date>2002-04-25</mmlSm:date>\n</mmlSm:discharge>\n"
            + "<mmlSm:outPatientItem>\n\t<mmlSm:date>2002-05-09</mmlSm:date>\n</mmlSm:outPatientItem>\n",
            print("<mmlSm:admission><mmlSm:date>2002-04-10</mmlSm:date></mmlSm:admission>"
                + "<mmlSm:discharge><mmlSm:date>2002-04-25</mmlSm:date></mmlSm:discharge>"
                + "<mmlSm:outPatientItem><mmlSm:date>2002-05-09</mmlSm:date></mmlSm:outPatientItem>"));
    }

    @Test
    public void leafUnderAnotherParentStaysOutOfItsPrint() throws Exception {
        MMLBuilder builder = build("<mmlSg:surgicalInfo" + NS + ">"
            + "<mmlSm:date>2002-04-10</mmlSm:date><mmlSg:date>2002-04-15</mmlSg:date>"
            + "</mmlSg:surgicalInfo>");
        // Three nodes are stored, but surgicalInfo prints only an mmlSg:date, so the mmlSm:date
        // child is left out of the output.
        assertEquals(3, builder.getMmlTree().size());
        assertEquals("<mmlSg:surgicalInfo>\n"
            + "\t<mmlSg:date>2002-04-15</mmlSg:date>\n"
            + "</mmlSg:surgicalInfo>\n", print(builder));
    }

    @Test
    public void unknownElementIsLeftOutAndEmptyTextPrintsItsTags() throws Exception {
        MMLBuilder builder = build("<levelone" + NS + "><mmlSm:admission>"
            + "<mmlSm:inPatientItem><mmlSm:date/></mmlSm:inPatientItem>"
            + "</mmlSm:admission></levelone>");
        // Only admission and date get nodes; neither the levelone wrapper nor the unknown
        // inPatientItem does. The date still prints under admission, with nothing between its
        // tags.
        assertEquals(2, builder.getMmlTree().size());
        assertEquals("<mmlSm:admission>\n\t<mmlSm:date></mmlSm:date>\n</mmlSm:admission>\n",
            print(builder));
    }

    // Drives the element's handler as the builder does, but hands it the text in two calls, as a
    // parser may split it.
    static void chunked(MMLBuilder builder, MMLObject handler, String qName, String first, String second) {
        // substring(6) removes the six-character prefix, so mmlRp:testMemoF becomes testMemoF.
        handler.buildStart("urn:x", qName.substring(6), qName, new AttributesImpl(), builder);
        handler.characters(first.toCharArray(), 0, first.length(), builder);
        handler.characters(second.toCharArray(), 0, second.length(), builder);
        handler.buildEnd("urn:x", qName.substring(6), qName, builder);
    }

    @Test
    public void textGivenInChunksIsKeptWhole() throws Exception {
        MMLBuilder builder = new MMLBuilder();
        builder.startElement("urn:x", "Address", "mmlAd:Address", new AttributesImpl());
        chunked(builder, new mmlAdcity(), "mmlAd:city", "Nan", "koku");
        builder.endElement("urn:x", "Address", "mmlAd:Address");
        builder.startElement("urn:x", "reportBody", "mmlRp:reportBody", new AttributesImpl());
        chunked(builder, new mmlRptestMemoF(), "mmlRp:testMemoF", "a < ", "b");
        builder.endElement("urn:x", "reportBody", "mmlRp:reportBody");
        // The split pieces Nan and koku join as Nankoku, and a < b is escaped as a &lt; b when
        // printed.
        assertEquals("<mmlAd:Address>\n\t<mmlAd:city>Nankoku</mmlAd:city>\n</mmlAd:Address>\n"
            + "<mmlRp:reportBody>\n\t<mmlRp:testMemoF>a &lt; b</mmlRp:testMemoF>\n</mmlRp:reportBody>\n",
            print(builder));
    }
}
