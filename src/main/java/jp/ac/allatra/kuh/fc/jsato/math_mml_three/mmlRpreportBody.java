/*
 * Reads and prints the mmlRp:reportBody element. The single handler instance in MMLBuilder's list
 * matches the start tag, records the names and attributes on itself, appends a new reportBody to
 * the builder's tree with the current element's index as its parent, makes it current and copies
 * the values into it. On the end tag it returns the builder's index to that parent. printObject
 * writes the element, and testPurpose, testNotes and testMemoF when set, as tab-indented XML
 * driven by the visitor's depth.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Tree node for an mmlRp:reportBody element; it holds its testPurpose, testNotes and testMemoF.
 */
public class mmlRpreportBody extends MMLObject {

	/**
	 * These are filled only by their set_ methods; a null one is skipped when printing.
	 */
	private mmlRptestPurpose _testPurpose = null;
	private mmlRptestNotes _testNotes = null;
	private mmlRptestMemoF _testMemoF = null;

	public void printObject(PrintWriter pw,MMLVisitor mmlVisitor)
					throws IOException {
		// A node whose values were never set has no qName and writes nothing.
		if (getQName() != null) {
			// Raising depth first makes the padding depth minus one tabs, so a root starts at the
			// margin.
			mmlVisitor.goDown();
			pw.print(mmlVisitor.getTabPadding() + "<" + getQName());
			for (int i = 0; i < getAtts().getLength(); i++) {
				pw.print(" " + getAtts().getQName(i) + "=\"" + getAtts().getValue(i) + "\"");
			}
			// Only a levelone element receives the namespace declarations.
			if (this.getLocalName().equals("levelone")) {
				mmlVisitor.printNamespaces(pw);
			}
			pw.print(">\n");
			// The children always come out as testPurpose, testNotes, testMemoF.
			if (_testPurpose != null) _testPurpose.printObject(pw, mmlVisitor);
			if (_testNotes != null) _testNotes.printObject(pw, mmlVisitor);
			if (_testMemoF != null) _testMemoF.printObject(pw, mmlVisitor);
			// The end tag is indented unless the last child set ignoreTab; the flag is cleared
			// below, so the parent's end tag is indented again.
			if (!mmlVisitor.getIgnoreTab()) pw.print(mmlVisitor.getTabPadding());
			pw.print("</" + getQName() + ">\n");
			pw.flush();
			mmlVisitor.setIgnoreTab(false);
			mmlVisitor.goUp();
		}
	}
	/**
	 * Acts only on mmlRp:reportBody; any other tag returns false and changes nothing.
	 */
	public boolean buildStart(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   Attributes atts,MMLBuilder mmlBuilder ) {

		if (qName.equals("mmlRp:reportBody")) {
			super.buildStart(namespaceURI,localName,qName,atts,mmlBuilder);

			// The first element of the tree has no parent to name.
			printlnStatus(parentElement == null ? qName : parentElement.getQName() + " " + qName);

			mmlRpreportBody obj = new mmlRpreportBody();
			mmlBuilder.getMmlTree().addElement(obj);
			// The current index becomes obj's parent; with nothing current it is -1, and obj
			// becomes a root that PrintMML prints.
			obj.setParentIndex(mmlBuilder.mmlTreeIndex);
			mmlBuilder.adjustIndex();

			// After adjustIndex, getElement is obj, so this copies the handler's stored values
			// across.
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

		if (qName.equals("mmlRp:reportBody")) {
			// parentElement holds what the latest matching buildStart found current.
			printlnStatus(parentElement == null ? "/" + qName : parentElement.getQName() +  " /" + qName);
			// Must run before any later tag, or the next element would take this one as its
			// parent.
			mmlBuilder.restoreIndex();
			super.buildEnd(namespaceURI,localName,qName,mmlBuilder);
			return true;
		}
		// False means the tag is not reportBody, so the builder goes on to the next handler.
		return false;
	}

	public void set_testPurpose(mmlRptestPurpose in) {_testPurpose = in;}
	public mmlRptestPurpose get_testPurpose() { return _testPurpose;}
	public void set_testNotes(mmlRptestNotes in) {_testNotes = in;}
	public mmlRptestNotes get_testNotes() { return _testNotes;}
	public void set_testMemoF(mmlRptestMemoF in) {_testMemoF = in;}
	public mmlRptestMemoF get_testMemoF() { return _testMemoF;}
}
