/*
 * Builds and prints mmlAd:prefecture nodes for a tree filled from SAX-style callbacks. buildStart
 * places a new node in the builder's tree and copies this handler's names and attributes onto it.
 * characters builds up its text, and buildEnd hands it to an mmlAd:Address parent before the
 * builder's index is restored. printObject then emits it as one line of XML.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlAdprefecture extends MMLObject {


	/**
	 * Null until character data is received for this element; a null or empty value yields no
	 * content.
	 */
	private String text = null;
	
	public void printObject(PrintWriter pw,MMLVisitor mmlVisitor)
					throws IOException {
		if (getQName() != null) {
			mmlVisitor.goDown();
			pw.print(mmlVisitor.getTabPadding() + "<" + getQName());
			if (this.getLocalName().equals("levelone")) {
				mmlVisitor.printNamespaces(pw);
			}
			pw.print(">");
			mmlVisitor.setIgnoreTab(true);
			if (text != null && getText().equals("") != true) {
				pw.print(mmlVisitor.escapeText(getText()));
			}
			if (!mmlVisitor.getIgnoreTab()) pw.print(mmlVisitor.getTabPadding());
			pw.print("</" + getQName() + ">\n");
			// Each element flushes its own line, so the output is written out as soon as the
			// element is printed.
			pw.flush();
			mmlVisitor.setIgnoreTab(false);
			mmlVisitor.goUp();
		}
	}
	public boolean buildStart(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   Attributes atts,MMLBuilder mmlBuilder ) {

			if (qName.equals("mmlAd:prefecture")) {
			super.buildStart(namespaceURI,localName,qName,atts,mmlBuilder);

			printlnStatus(parentElement.getQName() + " " + qName);

			mmlAdprefecture obj = new mmlAdprefecture();
			// Adding the node to the tree comes before adjustIndex, which then makes it the
			// builder's current element.
			mmlBuilder.getMmlTree().addElement(obj);
			obj.setParentIndex(mmlBuilder.mmlTreeIndex);
			// The current element is filled in next, so it must be the node just added.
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

		// Both the parent check and the setter call run before restoreIndex, while getElement
		// still returns this prefecture node.
		if (qName.equals("mmlAd:prefecture")) {
			if (parentElement.getQName().equals("mmlAd:Address")) {
				((mmlAdAddress)(mmlBuilder.getParent())).set_prefecture((mmlAdprefecture) mmlBuilder.getElement());
		}


			printlnStatus(parentElement.getQName() +  " /" + qName);
			mmlBuilder.restoreIndex();
			super.buildEnd(namespaceURI,localName,qName,mmlBuilder);
			return true;
		}
		return false;
	}
	public boolean characters(char[] ch,
													   int start,
													   int length,
													   MMLBuilder mmlBuilder){

		// The builder's current element is tested because characters carries only the character
		// array, offset and length.
		if (mmlBuilder.getCurrentElement().getQName().equals("mmlAd:prefecture")) {
			StringBuffer stringBuf = new StringBuffer(length);
			stringBuf.append(ch,start,length);
			String before = ((mmlAdprefecture)mmlBuilder.getElement()).getText();
			// Text split across calls is rebuilt: "Kyo" then "to" gives "Kyoto", stored here and
			// then on the builder's element.
			setText(before == null ? stringBuf.toString() : before + stringBuf);

		((mmlAdprefecture)(mmlBuilder.getElement())).setText(getText());
		printlnStatus(parentElement.getQName() + " " + getQName() + ":" + getText());
		return true;
		}
		return false;
	}

		public void setText(String in ) {text = in;}
		public String getText() { return text;}

}
