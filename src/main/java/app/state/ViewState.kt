/*
 * Sixteen singleton states carry no data and are compared by identity. Because the class is
 * sealed, a when over ViewState can cover all subclasses without an else branch, and adding one
 * forces each such when to be updated.
 */
package app.state

sealed class ViewState {
    object ViewStateFirst : ViewState()
    object ViewStateSecond : ViewState()
    object ViewStateThird : ViewState()
    object ViewStateFourth : ViewState()
    object ViewStateFifth : ViewState()
    object ViewStateSixth : ViewState()
    object ViewStateSeventh : ViewState()
    object ViewStateEighth : ViewState()
    object ViewStateNinth : ViewState()
    object ViewStateTenth : ViewState()
    object ViewStateEleventh : ViewState()
    object ViewStateTwelfth : ViewState()
    object ViewStateThirteenth : ViewState()
    object ViewStateFourteenth : ViewState()
    object ViewStateFifteenth : ViewState()
    object ViewStateSixteenth : ViewState()
}
