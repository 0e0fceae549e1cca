/*
 * Serializable snapshot of a client's registration flag, id, type, VoIP activity state and call
 * state. Integer fields start at -1 and the flag starts at false. The copy constructor copies
 * another snapshot field by field, and toString prints one field per line.
 */
package app.model;

import java.io.Serializable;

/**
 * 客户端状态
 */
public class ClientState implements Serializable{
    public boolean bRegisterState;
    public int lId = -1;
    public int lType = -1;
    public int lVoipActStates = -1;
    public int lCallStates = -1;

    public ClientState(ClientState state)
    {
        // A null source leaves every field at its default.
        if(state==null)
        {
            return;
        }
        else
        {
            this.bRegisterState = state.bRegisterState;
            this.lId = state.lId;
            this.lType = state.lType;
            this.lVoipActStates = state.lVoipActStates;
            this.lCallStates = state.lCallStates;
        }
    }

    @Override
    public String toString() {
        return "bRegisterState = " + bRegisterState
                + "\nlId = " + lId
                + "\nlType = " + lType
                + "\nlVoipActStates = " + lVoipActStates
                + "\nlCallStates = " + lCallStates+"\n";
    }
    public ClientState()
    {
    }
}
