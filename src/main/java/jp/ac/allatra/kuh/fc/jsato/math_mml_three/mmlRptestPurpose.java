/*
 * Reads and writes an mmlRp:testPurpose element in the same way as testNotes. SAX start, text and
 * end events build a fresh instance in the builder's tree, and printObject replays the stored
 * content as indented XML. The content is a vector of text chunks and nested objects kept in
 * document order. Only an mmlRp:reportBody parent receives the built element, through
 * set_testPurpose.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import org.xml.sax.Attributes;

public class mmlRptestPurpose extends MMLObject {

	/**
	 * Entries are either String chunks from characters or objects printed through
	 * MMLObject.printObject; any other type fails the cast in printObject.
	 */
	private Vector vt = new Vector();

	public void printObject(PrintWriter pw, MMLVisitor mmlvis) throws IOException{

		if(this.getQName() != null){
			mmlvis.goDown();
			pw.print(mmlvis.getTabPadding() + "<" + this.getQName());
			if(this.getLocalName().equals("levelone")) mmlvis.printNamespaces(pw);
			pw.print(">");
			// When vt is empty, only the extra newline after the start tag is printed, and the
			// closing-tag padding depends on the flag's earlier value.
			if(vt != null){
				pw.print("\n");
				for(int i = 0; i < vt.size(); i++){
					mmlvis.setIgnoreTab(false);
					pw.print("\n");
					if(vt.elementAt(i).getClass().getName().equals("java.lang.String")){
						if(!((String)vt.elementAt(i)).equals("")) pw.print(mmlvis.getTabPadding() + mmlvis.escapeText((String)vt.elementAt(i)));
					}else{
						((MMLObject)vt.elementAt(i)).printObject(pw, mmlvis);
					}
				}
			}
			if(!mmlvis.getIgnoreTab()) pw.print(mmlvis.getTabPadding());
			pw.print("</" + this.getQName() + ">\n");
			pw.flush();
			mmlvis.setIgnoreTab(false);
			mmlvis.goUp();
		}
	}

	public boolean buildStart(String namespaceURI, String localName, String qName, Attributes atts, MMLBuilder builder){

		if(qName.equals("mmlRp:testPurpose")){
			super.buildStart(namespaceURI, localName, qName, atts, builder);
			this.printlnStatus(this.parentElement.getQName() + " " + qName);
			mmlRptestPurpose mmlrtestpurpose = new mmlRptestPurpose();
			builder.getMmlTree().addElement(mmlrtestpurpose);
			mmlrtestpurpose.setParentIndex(builder.mmlTreeIndex);
			// The parent index is taken from builder.mmlTreeIndex before adjustIndex is called;
			// the names and attributes are then copied onto whatever builder.getElement() returns.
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

		if(qName.equals("mmlRp:testPurpose")){
			if(this.parentElement.getQName().equals("mmlRp:reportBody")){
				((mmlRpreportBody)builder.getParent()).set_testPurpose((mmlRptestPurpose)builder.getElement());
			}
			this.printlnStatus(this.parentElement.getQName() + " /" + qName);
			// restoreIndex runs only after the parent setter above has read builder.getParent()
			// and builder.getElement().
			builder.restoreIndex();
			super.buildEnd(namespaceURI, localName, qName, builder);
			return true;
		}else{
			return false;
		}
	}

	public boolean characters(char[] ch, int start, int length, MMLBuilder builder){

		if(builder.getCurrentElement().getQName().equals("mmlRp:testPurpose")){
			StringBuffer s = new StringBuffer(length);
			s.append(ch, start, length);
			// Each chunk is added both to this object's vector and to the vector of
			// builder.getElement(), one entry per SAX call.
			vt.addElement(s.toString());
			((mmlRptestPurpose)builder.getElement()).getVt().addElement(s.toString());
			this.printlnStatus(this.parentElement.getQName() + " " + this.getQName() + ":" + s.toString());
			return true;
		}else{
			return false;
		}
	}

	public void setVt(Vector v){
		// Clearing the old vector (when v is not that vector) affects anyone holding the earlier getVt
		// result. v must not be null, since its size is read.
		if(this.vt != null && this.vt != v) this.vt.removeAllElements();
		this.vt = new Vector();
		for(int i = 0; i < v.size(); i++ ) this.vt.addElement(v.elementAt(i));
	}

	public Vector getVt(){ return this.vt; }
}
