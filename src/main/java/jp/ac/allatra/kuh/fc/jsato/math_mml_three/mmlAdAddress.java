/*
 * Reads and prints the mmlAd:Address element in the math_mml_three tree. One instance listed in
 * MMLBuilder handles every Address tag: on the start tag it stores the names and attributes on
 * itself, appends a new instance to the builder's tree under the current element, makes that
 * instance current and copies the stored values into it. On the end tag it returns the builder's
 * index to the parent. printObject writes the element and its seven optional parts as indented
 * XML, while the visitor carries the depth and ignoreTab state through nested calls.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Tree node for an mmlAd:Address element; it holds its full, prefecture, city, town, homeNumber,
 * zip and countryCode.
 */
public class mmlAdAddress extends MMLObject {

	/**
	 * Each part is filled only through its set_ method; a null part is left out of the output.
	 */
	private mmlAdfull _full = null;
	private mmlAdprefecture _prefecture = null;
	private mmlAdcity _city = null;
	private mmlAdtown _town = null;
	private mmlAdhomeNumber _homeNumber = null;
	private mmlAdzip _zip = null;
	private mmlAdcountryCode _countryCode = null;

	public void printObject(PrintWriter pw,MMLVisitor mmlVisitor)
					throws IOException {
		// Without a qName the element was never filled in, and it prints nothing at all.
		if (getQName() != null) {
			mmlVisitor.goDown();
			// The depth was just raised, so the padding is one tab less than the depth; a root
			// gets none.
			pw.print(mmlVisitor.getTabPadding() + "<" + getQName());
			for (int i = 0; i < getAtts().getLength(); i++) {
				pw.print(" " + getAtts().getQName(i) + "=\"" + getAtts().getValue(i) + "\"");
			}
			// The namespace declarations are printed only when the local name is levelone.
			if (this.getLocalName().equals("levelone")) {
				mmlVisitor.printNamespaces(pw);
			}
			pw.print(">\n");
			// The parts are printed in this fixed order, whatever order they were set in.
			if (_full != null) _full.printObject(pw, mmlVisitor);
			if (_prefecture != null) _prefecture.printObject(pw, mmlVisitor);
			if (_city != null) _city.printObject(pw, mmlVisitor);
			if (_town != null) _town.printObject(pw, mmlVisitor);
			if (_homeNumber != null) _homeNumber.printObject(pw, mmlVisitor);
			if (_zip != null) _zip.printObject(pw, mmlVisitor);
			if (_countryCode != null) _countryCode.printObject(pw, mmlVisitor);
			// When the last part printed left ignoreTab true, the end tag is written with no
			// indent; the flag is reset two lines below.
			if (!mmlVisitor.getIgnoreTab()) pw.print(mmlVisitor.getTabPadding());
			pw.print("</" + getQName() + ">\n");
			pw.flush();
			mmlVisitor.setIgnoreTab(false);
			// Undoes goDown, so the siblings printed after this element get its indent.
			mmlVisitor.goUp();
		}
	}
	/**
	 * Acts only on mmlAd:Address; any other tag returns false and changes nothing.
	 */
	public boolean buildStart(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   Attributes atts,MMLBuilder mmlBuilder ) {

		// The test is on the prefixed qName; a tag with the same local name but a different prefix
		// is left to other handlers.
		if (qName.equals("mmlAd:Address")) {
			super.buildStart(namespaceURI,localName,qName,atts,mmlBuilder);

			// The first element of the tree has no parent to name.
			printlnStatus(parentElement == null ? qName : parentElement.getQName() + " " + qName);

			mmlAdAddress obj = new mmlAdAddress();
			mmlBuilder.getMmlTree().addElement(obj);
			// The index still points at the enclosing element. Example: current index 2 and a tree
			// of 4 elements gives obj index 3 with parent 2, and adjustIndex then moves the index
			// to 3.
			obj.setParentIndex(mmlBuilder.mmlTreeIndex);
			mmlBuilder.adjustIndex();

			// obj is now current, so this copies the handler's stored names and attributes into
			// it; the handler's fields are overwritten at the next Address start.
			mmlBuilder.getElement().setNamespace(getNamespace());
			mmlBuilder.getElement().setLocalName(getLocalName());
			mmlBuilder.getElement().setQName(getQName());
			mmlBuilder.getElement().setAtts(getAtts());

			return true;
		}
		// Returning false tells the builder to try the next handler.
		return false;
	}

	public boolean buildEnd(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   MMLBuilder mmlBuilder ) {

		if (qName.equals("mmlAd:Address")) {
			// parentElement comes from the latest Address start this handler saw.
			printlnStatus(parentElement == null ? "/" + qName : parentElement.getQName() +  " /" + qName);
			// Sets the index to the closing element's parentIndex, which is -1 for a root.
			mmlBuilder.restoreIndex();
			super.buildEnd(namespaceURI,localName,qName,mmlBuilder);
			return true;
		}
		return false;
	}

	public void set_full(mmlAdfull in) {_full = in;}
	public mmlAdfull get_full() { return _full;}
	public void set_prefecture(mmlAdprefecture in) {_prefecture = in;}
	public mmlAdprefecture get_prefecture() { return _prefecture;}
	public void set_city(mmlAdcity in) {_city = in;}
	public mmlAdcity get_city() { return _city;}
	public void set_town(mmlAdtown in) {_town = in;}
	public mmlAdtown get_town() { return _town;}
	public void set_homeNumber(mmlAdhomeNumber in) {_homeNumber = in;}
	public mmlAdhomeNumber get_homeNumber() { return _homeNumber;}
	public void set_zip(mmlAdzip in) {_zip = in;}
	public mmlAdzip get_zip() { return _zip;}
	public void set_countryCode(mmlAdcountryCode in) {_countryCode = in;}
	public mmlAdcountryCode get_countryCode() { return _countryCode;}
}
