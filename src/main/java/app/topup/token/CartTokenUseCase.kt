package app.topup.token

import app.data.repository.DefaultCartRepository

class CartTokenUseCase(val cartRepository: DefaultCartRepository) {
    
    /**
     * Clears every cart item; it reads and returns no token.
     */
    suspend fun execute() {
        cartRepository.clearCart()
    }

    /**
     * Gives a cart that has lines but no token the one token every line is priced in. A cart that
     * already has a token keeps it, and lines priced in several common tokens (or in none) leave
     * the choice to the operator.
     */
    suspend fun refresh() {
        cartRepository.selectSharedToken()
    }
}
