/*
 * Builds and prints mmlAd:town nodes for a tree filled from SAX-style callbacks. A start tag
 * creates a node in the builder's tree and gives it this handler's names and attributes. Character
 * data is appended to it, and the end tag passes it to an mmlAd:Address parent before restoring
 * the builder's index. printObject writes the node back on one line.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlAdtown extends MMLObject {


	/**
	 * Accumulated text of the element, or null when none has arrived.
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
			// The opening tag is closed before the text, and ignoreTab is then set so no padding
			// is put before the closing tag.
			pw.print(">");
			mmlVisitor.setIgnoreTab(true);
			if (text != null && getText().equals("") != true) {
				pw.print(mmlVisitor.escapeText(getText()));
			}
			if (!mmlVisitor.getIgnoreTab()) pw.print(mmlVisitor.getTabPadding());
			pw.print("</" + getQName() + ">\n");
			pw.flush();
			mmlVisitor.setIgnoreTab(false);
			mmlVisitor.goUp();
		}
	}
	public boolean buildStart(String namespaceURI,
													   String localName, // local name
													   String qName, // qualified name
													   Attributes atts,MMLBuilder mmlBuilder ) {

			if (qName.equals("mmlAd:town")) {
			super.buildStart(namespaceURI,localName,qName,atts,mmlBuilder);

			printlnStatus(parentElement.getQName() + " " + qName);

			mmlAdtown obj = new mmlAdtown();
			mmlBuilder.getMmlTree().addElement(obj);
			// Taken before adjustIndex, so the node records the index that was current at its
			// start tag.
			obj.setParentIndex(mmlBuilder.mmlTreeIndex);
			// The builder's current element is filled in below, so it must be the node
			// just added.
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

		if (qName.equals("mmlAd:town")) {
			// This setter is the only link this method makes from the node to its parent, and only
			// under mmlAd:Address.
			if (parentElement.getQName().equals("mmlAd:Address")) {
				((mmlAdAddress)(mmlBuilder.getParent())).set_town((mmlAdtown) mmlBuilder.getElement());
		}


			printlnStatus(parentElement.getQName() +  " /" + qName);
			mmlBuilder.restoreIndex();
			// super.buildEnd runs last, after the link and restoreIndex, with the original end-tag
			// arguments.
			super.buildEnd(namespaceURI,localName,qName,mmlBuilder);
			return true;
		}
		return false;
	}
	public boolean characters(char[] ch,
													   int start,
													   int length,
													   MMLBuilder mmlBuilder){

		if (mmlBuilder.getCurrentElement().getQName().equals("mmlAd:town")) {
			StringBuffer stringBuf = new StringBuffer(length);
			stringBuf.append(ch,start,length);
			String before = ((mmlAdtown)mmlBuilder.getElement()).getText();
			// Chunks add up across calls: "Naka" then "gyo" gives "Nakagyo".
			setText(before == null ? stringBuf.toString() : before + stringBuf);

		((mmlAdtown)(mmlBuilder.getElement())).setText(getText());
		printlnStatus(parentElement.getQName() + " " + getQName() + ":" + getText());
		return true;
		}
		return false;
	}

		public void setText(String in ) {text = in;}
		public String getText() { return text;}

}
