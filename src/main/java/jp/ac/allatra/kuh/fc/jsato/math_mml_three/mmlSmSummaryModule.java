/*
 * Builds and prints the node for an mmlSm:SummaryModule element, which groups a history, discharge
 * findings and medication. During parsing, buildStart records a new node in the builder's tree
 * with the current index as its parent and calls adjustIndex. buildEnd then calls restoreIndex.
 * The children are linked through the setters. printObject emits the start tag with its
 * attributes, then whichever children are set in the fixed order history, dischargeFindings,
 * medication, then the end tag, so input order does not carry over.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Tree node for an mmlSm:SummaryModule element; it holds its history, dischargeFindings and
 * medication.
 */
public class mmlSmSummaryModule extends MMLObject {

	/**
	 * Each child stays null unless its setter is called, and a null child is skipped when
	 * printing.
	 */
	private mmlSmhistory _history = null;
	private mmlSmdischargeFindings _dischargeFindings = null;
	private mmlSmmedication _medication = null;

	public void printObject(PrintWriter pw,MMLVisitor mmlVisitor)
					throws IOException {
		if (getQName() != null) {
			mmlVisitor.goDown();
			pw.print(mmlVisitor.getTabPadding() + "<" + getQName());
			for (int i = 0; i < getAtts().getLength(); i++) {
				pw.print(" " + getAtts().getQName(i) + "=\"" + getAtts().getValue(i) + "\"");
			}
			if (this.getLocalName().equals("levelone")) {
				mmlVisitor.printNamespaces(pw);
			}
			pw.print(">\n");
			if (_history != null) _history.printObject(pw, mmlVisitor);
			if (_dischargeFindings != null) _dischargeFindings.printObject(pw, mmlVisitor);
			if (_medication != null) _medication.printObject(pw, mmlVisitor);
			// If a child's printing left ignoreTab set, the end tag follows with no padding.
			// Clearing it afterwards lets an enclosing element printed the same way pad its own
			// end tag again.
			if (!mmlVisitor.getIgnoreTab()) pw.print(mmlVisitor.getTabPadding());
			pw.print("</" + getQName() + ">\n");
			pw.flush();
			mmlVisitor.setIgnoreTab(false);
			mmlVisitor.goUp();
		}
	}
	/**
	 * Acts only on mmlSm:SummaryModule; any other tag returns false and changes nothing.
	 */
	public boolean buildStart(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   Attributes atts,MMLBuilder mmlBuilder ) {

		// Only the exact prefix mmlSm is accepted; the same local name under another prefix falls
		// through to false.
		if (qName.equals("mmlSm:SummaryModule")) {
			super.buildStart(namespaceURI,localName,qName,atts,mmlBuilder);

			// The first element of the tree has no parent to name.
			printlnStatus(parentElement == null ? qName : parentElement.getQName() + " " + qName);

			mmlSmSummaryModule obj = new mmlSmSummaryModule();
			mmlBuilder.getMmlTree().addElement(obj);
			obj.setParentIndex(mmlBuilder.mmlTreeIndex);
			mmlBuilder.adjustIndex();

			mmlBuilder.getElement().setNamespace(getNamespace());
			mmlBuilder.getElement().setLocalName(getLocalName());
			mmlBuilder.getElement().setQName(getQName());
			mmlBuilder.getElement().setAtts(getAtts());

			return true;
		}
		return false;
	}

	public boolean buildEnd(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   MMLBuilder mmlBuilder ) {

		if (qName.equals("mmlSm:SummaryModule")) {
			printlnStatus(parentElement == null ? "/" + qName : parentElement.getQName() +  " /" + qName);
			mmlBuilder.restoreIndex();
			super.buildEnd(namespaceURI,localName,qName,mmlBuilder);
			return true;
		}
		return false;
	}

	public void set_history(mmlSmhistory in) {_history = in;}
	public mmlSmhistory get_history() { return _history;}
	public void set_dischargeFindings(mmlSmdischargeFindings in) {_dischargeFindings = in;}
	public mmlSmdischargeFindings get_dischargeFindings() { return _dischargeFindings;}
	public void set_medication(mmlSmmedication in) {_medication = in;}
	public mmlSmmedication get_medication() { return _medication;}
}
