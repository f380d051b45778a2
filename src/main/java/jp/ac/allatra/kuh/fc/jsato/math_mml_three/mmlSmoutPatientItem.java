/*
 * Handles an mmlSm:outPatientItem element both while the builder parses and when the tree is
 * printed; its one child is a date. Each buildStart on this tag appends a new node to the
 * builder's tree, parents it to the builder's current index and calls adjustIndex. The matching
 * buildEnd calls restoreIndex before handing on to the superclass. printObject writes the tag with
 * every attribute as name="value", the date if set, and the end tag, bracketed by goDown and goUp
 * on the visitor.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Tree node for an mmlSm:outPatientItem element; it holds its date.
 */
public class mmlSmoutPatientItem extends MMLObject {

	private mmlSmdate _date = null;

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
			// The date prints through the same visitor, so it sees the depth raised by goDown
			// above.
			if (_date != null) _date.printObject(pw, mmlVisitor);
			if (!mmlVisitor.getIgnoreTab()) pw.print(mmlVisitor.getTabPadding());
			pw.print("</" + getQName() + ">\n");
			pw.flush();
			mmlVisitor.setIgnoreTab(false);
			mmlVisitor.goUp();
		}
	}
	/**
	 * Acts only on mmlSm:outPatientItem; any other tag returns false and changes nothing.
	 */
	public boolean buildStart(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   Attributes atts,MMLBuilder mmlBuilder ) {

		if (qName.equals("mmlSm:outPatientItem")) {
			super.buildStart(namespaceURI,localName,qName,atts,mmlBuilder);

			// The first element of the tree has no parent to name.
			printlnStatus(parentElement == null ? qName : parentElement.getQName() + " " + qName);

			mmlSmoutPatientItem obj = new mmlSmoutPatientItem();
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

		if (qName.equals("mmlSm:outPatientItem")) {
			// For the top element the status reads just /mmlSm:outPatientItem, since there is no
			// parent to name.
			printlnStatus(parentElement == null ? "/" + qName : parentElement.getQName() +  " /" + qName);
			mmlBuilder.restoreIndex();
			super.buildEnd(namespaceURI,localName,qName,mmlBuilder);
			return true;
		}
		return false;
	}

	public void set_date(mmlSmdate in) {_date = in;}
	public mmlSmdate get_date() { return _date;}
}
