/*
 * Rebuilds an mmlRp:testNotes element, whose content is a list of text chunks and possibly nested
 * objects, and writes it back out as indented XML. buildStart adds a fresh instance to the
 * builder's tree and copies names and attributes onto it. characters appends each text chunk to
 * the vector, and buildEnd passes the result to an mmlRp:reportBody parent before restoring the
 * builder's index. printObject walks the vector in order, printing strings itself and delegating
 * other entries to their own printObject.
 */
package jp.ac.allatra.kuh.fc.jsato.math_mml_three;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import org.xml.sax.Attributes;

public class mmlRptestNotes extends MMLObject{

	/**
	 * Holds String chunks and MMLObject entries in document order; printObject casts every
	 * non-String entry to MMLObject.
	 */
	private Vector vt = new Vector();

	public void printObject(PrintWriter pw, MMLVisitor mmlvis) throws IOException{

		if(this.getQName() != null){
			mmlvis.goDown();
			pw.print(mmlvis.getTabPadding() + "<" + this.getQName());
			if(this.getLocalName().equals("levelone")) mmlvis.printNamespaces(pw);
			pw.print(">");
			if(vt != null){
				pw.print("\n");
				for(int i = 0; i < vt.size(); i++){
					// Clearing the flag before each entry gives the closing tag its padding: for
					// vt holding only "abc", the output is <q>, an empty line, then padding, abc,
					// padding and </q> on one line.
					mmlvis.setIgnoreTab(false);
					pw.print("\n");
					if(vt.elementAt(i).getClass().getName().equals("java.lang.String")){
						// Empty strings print nothing, but the newline before them has already
						// been written.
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

		if(qName.equals("mmlRp:testNotes")){
			super.buildStart(namespaceURI, localName, qName, atts, builder);
			this.printlnStatus(this.parentElement.getQName() + " " + qName);
			mmlRptestNotes mmlrtestnotes = new mmlRptestNotes();
			builder.getMmlTree().addElement(mmlrtestnotes);
			mmlrtestnotes.setParentIndex(builder.mmlTreeIndex);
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

		if(qName.equals("mmlRp:testNotes")){
			if(this.parentElement.getQName().equals("mmlRp:reportBody")){
				((mmlRpreportBody)builder.getParent()).set_testNotes((mmlRptestNotes) builder.getElement());
			}
			this.printlnStatus(this.parentElement.getQName() + " /" + qName);
			builder.restoreIndex();
			super.buildEnd(namespaceURI, localName, qName, builder);
			return true;
		}else{
			return false;
		}
	}

	public boolean characters(char[] ch, int start, int length, MMLBuilder builder){

		if(builder.getCurrentElement().getQName().equals("mmlRp:testNotes")){
			StringBuffer s = new StringBuffer(length);
			s.append(ch, start, length);
			// SAX may split one text run over several calls, so text arriving as "ab" then "c"
			// becomes two entries, printed on separate lines.
			vt.addElement(s.toString());
			((mmlRptestNotes)builder.getElement()).getVt().addElement(s.toString());
			this.printlnStatus(this.parentElement.getQName() + " " + this.getQName() + ":" + s.toString());
			return true;
		}else{
			return false;
		}
	}

	public void setVt(Vector v){
		// The old vector is emptied before it is replaced, so a reference taken earlier from getVt
		// ends up empty, unless v is that vector. The new vector holds the same element references
		// as v.
		if(this.vt != null && this.vt != v) this.vt.removeAllElements();
		this.vt = new Vector();
		for(int i = 0; i < v.size(); i++) this.vt.addElement(v.elementAt(i));
		}

	public Vector getVt(){ return this.vt; }
}
