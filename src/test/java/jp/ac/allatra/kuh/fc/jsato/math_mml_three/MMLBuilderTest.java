package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class MMLBuilderTest {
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
            if (element.getParentIndex() == -1) {
                element.printObject(new PrintWriter(out), visitor);
            }
        }
        return out.toString();
    }

    static String print(String xml) throws Exception {
        return print(build("<levelone" + NS + ">" + xml + "</levelone>"));
    }

    @Test
    public void addressPrintsItsChildrenInOrder() throws Exception {
        assertEquals("<mmlAd:Address mmlAd:addressClass=\"home\">\n"
            + "\t<mmlAd:full>Kochi & Oko</mmlAd:full>\n"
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
        assertEquals("<mmlRp:reportBody>\n"
            + "\t<mmlRp:testPurpose>\n\n\tcheck\t</mmlRp:testPurpose>\n"
            + "\t<mmlRp:testNotes>\n\n\tA & B\t</mmlRp:testNotes>\n"
            + "\t<mmlRp:testMemoF>memo</mmlRp:testMemoF>\n"
            + "</mmlRp:reportBody>\n",
            print("<mmlRp:reportBody><mmlRp:testMemoF>memo</mmlRp:testMemoF>"
                + "<mmlRp:testNotes>A &amp; B</mmlRp:testNotes>"
                + "<mmlRp:testPurpose>check</mmlRp:testPurpose></mmlRp:reportBody>"));
    }

    @Test
    public void surgicalInfoAndSurgeryItemKeepTheirChildren() throws Exception {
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
        assertEquals(2, builder.getMmlTree().size());
        assertEquals("<mmlSm:admission>\n\t<mmlSm:date></mmlSm:date>\n</mmlSm:admission>\n",
            print(builder));
    }
}
