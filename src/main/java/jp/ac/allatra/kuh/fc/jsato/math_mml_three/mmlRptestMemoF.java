/*
 * Rebuilds an mmlRp:testMemoF text element from SAX callbacks and writes it back out as indented
 * XML. buildStart creates a fresh instance, adds it to the builder's tree and copies this object's
 * names and attributes onto it. characters accumulates its text, and buildEnd hands the element to
 * an mmlRp:reportBody parent before restoring the builder's index. printObject later emits the
 * start tag, the escaped text and the end tag between paired goDown and goUp calls on the visitor.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.Attributes;

public class mmlRptestMemoF extends MMLObject{
	/**
	 * Stays null until characters stores text; while it is null or empty, printObject writes no
	 * body between the tags.
	 */
	private String text = null;

	public void printObject(PrintWriter pw, MMLVisitor mmlvis) throws IOException{

		if(this.getQName() != null){
			mmlvis.goDown();
			pw.print(mmlvis.getTabPadding() + "<" + this.getQName());
			if(this.getLocalName().equals("levelone")) mmlvis.printNamespaces(pw);
			pw.print(">");
			// Because the flag is set here and nothing in between clears it, the closing tag
			// follows the text with no padding, as in <q>abc</q>.
			mmlvis.setIgnoreTab(true);
			if(text != null && !this.getText().equals("")) pw.print(mmlvis.escapeText(this.getText()));
			if(!mmlvis.getIgnoreTab()) pw.print(mmlvis.getTabPadding());
			pw.print("</" + this.getQName() + ">\n");
			pw.flush();
			mmlvis.setIgnoreTab(false);
			mmlvis.goUp();
		}
	}

	public boolean buildStart(String namespaceURI, String localName, String qName, Attributes atts, MMLBuilder builder){

		if(qName.equals("mmlRp:testMemoF")){
			super.buildStart(namespaceURI, localName, qName, atts, builder);
			this.printlnStatus(this.parentElement.getQName() + " " + qName);
			mmlRptestMemoF mmlrtestmemof = new mmlRptestMemoF();
			builder.getMmlTree().addElement(mmlrtestmemof);
			// The parent index is read from builder.mmlTreeIndex before adjustIndex is called.
			mmlrtestmemof.setParentIndex(builder.mmlTreeIndex);
			builder.adjustIndex();
			builder.getElement().setNamespace(this.getNamespace());
			builder.getElement().setLocalName(this.getLocalName());
			builder.getElement().setQName(this.getQName());
			builder.getElement().setAtts(this.getAtts());
			return true;
		}else{
			return false;
		}
	}
	
	public boolean buildEnd(String namespaceURI, String localName, String qName, MMLBuilder builder){

		if(qName.equals("mmlRp:testMemoF")){
			// Only a reportBody parent receives the finished element; under any other parent
			// nothing here attaches it.
			if(this.parentElement.getQName().equals("mmlRp:reportBody"))	((mmlRpreportBody)builder.getParent()).set_testMemoF((mmlRptestMemoF)builder.getElement());
			this.printlnStatus(this.parentElement.getQName() + " /" + qName);
			builder.restoreIndex();
			super.buildEnd(namespaceURI, localName, qName, builder);
			return true;
		}else{
			return false;
		}
	}
	
	public boolean characters(char[] ch, int start, int length, MMLBuilder builder){

		if(builder.getCurrentElement().getQName().equals("mmlRp:testMemoF")){
			StringBuffer s = new StringBuffer(length);
			s.append(ch, start, length);
			// Each call appends to the current element's text and stores the result on this object too.
			String before = ((mmlRptestMemoF)builder.getElement()).getText();
			setText(before == null ? s.toString() : before + s);
			((mmlRptestMemoF)builder.getElement()).setText(this.getText());
			this.printlnStatus(this.parentElement.getQName() + " " + this.getQName() + ":" + this.getText());
			return true;
		}else{
			return false;
		}
	}

	public void setText(String s){ this.text = s; }
	public String getText(){ return text; }

}
