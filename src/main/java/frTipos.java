/*
 * Shows a selectable list of action type names read from the record store, filtered by the sign
 * chosen by the caller, and routes its commands to other screens of the midlet. AtualizaLista must
 * run before the list is shown, because it fills the entries and stores the sign in Positivo.
 * Choosing an entry opens the history screen. Edit and Insert open the edit screen. Delete removes
 * the selected type and then rebuilds the list.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

	public class frTipos extends List implements CommandListener {
		MoneyGo MeuMidlet;
		
		private Command cmVoltar;
		private Command cmIncluir;
		private Command cmExcluir;
		private Command cmEditar;

		/**
		 * Sign the list was last filled with; it is passed on to the history and insert screens
		 * and reused when refreshing after a delete.
		 */
		public boolean Positivo;
		
		public frTipos(MoneyGo MeuMidletPar) {
			// IMPLICIT makes choosing an entry fire List.SELECT_COMMAND, which commandAction
			// handles; the real title is set in AtualizaLista.
			super("",  Choice.IMPLICIT);

			MeuMidlet = MeuMidletPar;

			cmVoltar = new Command("Back", Command.BACK, 0);
			cmIncluir = new Command("Insert", Command.ITEM, 0);
			cmExcluir = new Command("Delete", Command.ITEM, 0);
			cmEditar = new Command("Edit", Command.ITEM, 0);

			this.addCommand(cmVoltar);
			this.addCommand(cmIncluir);
			this.addCommand(cmEditar);
			this.addCommand(cmExcluir);
		

			this.setCommandListener(this);
		}

		public void AtualizaLista(boolean PositivoPar) {
			// Clearing first keeps repeated refreshes from duplicating entries.
			this.deleteAll();
			this.Positivo = PositivoPar;
			this.setTitle("Chose type");
			try {
				byte[] data;
				RecordStore rs = MeuMidlet.BD.RSTipoMovimento;
		        // Only types matching the sign are read, in the comparator's order; keepUpdated
		        // false makes this a snapshot of the store.
		        RecordEnumeration re = rs.enumerateRecords(new cFiltroTipoMovimento(PositivoPar), new cOrdemTipoMovimento(), false);
				while(re.hasNextElement()) {
			        data = re.nextRecord();
		        	ByteArrayInputStream bin = new ByteArrayInputStream(data);
	        		DataInputStream din = new DataInputStream(bin);
	        		String Nome = din.readUTF();
	        		// skip the sign flag and the sort position stored after the name
	        		din.readBoolean();
	        		din.readInt();
		        	
			        this.append(Nome,null);

			        din.close();
		        }
		        
		        // Edit and Delete read the selected entry, so they are hidden while the list is
		        // empty; adding a command already on the screen has no effect.
		        if(re.numRecords() == 0) {
		        	this.removeCommand(cmEditar);
		        	this.removeCommand(cmExcluir);
		        } else {
		        	this.addCommand(cmEditar);
		        	this.addCommand(cmExcluir);
		        	
		        }
			} catch (Exception e) {
				// On any read failure the error is only printed, and the list keeps the entries
				// appended so far.
				e.printStackTrace();
			} 
		}
		
		public void commandAction(Command command, Displayable displayable) {
			if (command == cmVoltar) {
				Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frPrincipal);
			} else if(command == List.SELECT_COMMAND) {
				// selecionado
				Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frHistPadrao);
				MeuMidlet.frHistPadrao.AtualizaLista(this.getString(this.getSelectedIndex()),this.Positivo);
			} else if(command == this.cmEditar) {
				// editar
				Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frEditaTipo);
				MeuMidlet.frEditaTipo.Atualiza(this.getString(this.getSelectedIndex())); 
				MeuMidlet.frEditaTipo.PreparaSalvar();
			} else if(command == this.cmIncluir) {
				// incluir
				Display.getDisplay(MeuMidlet).setCurrent(MeuMidlet.frEditaTipo);
				MeuMidlet.frEditaTipo.Atualiza("", this.Positivo,10);
				MeuMidlet.frEditaTipo.PreparaInserir();
			} else if(command == this.cmExcluir) {
				cTipoMovimento Tipo = new cTipoMovimento(this.getString(this.getSelectedIndex()),MeuMidlet.BD.RSTipoMovimento);

				// A positive result means deleted, -2 means the name was not found, and any other
				// value is reported as a generic error.
				int IDExcluido = Tipo.Exclui();

	        	if (IDExcluido > 0) {
	        		Display.getDisplay(MeuMidlet).setCurrent(new Alert("Success", "Action type successfully deleted", null, AlertType.CONFIRMATION));
	        		// Rebuilding hides Edit and Delete again if the last type was removed.
	        		AtualizaLista(this.Positivo);
	        	} else {
	        		String MensagemErro;
	        		if(IDExcluido == -2) MensagemErro = "Action type not found"; else MensagemErro = "Error deleting action type";
	        		Display.getDisplay(MeuMidlet).setCurrent(new Alert("Error", MensagemErro, null, AlertType.ERROR));
	        	}
		 
			}
		}
	}
